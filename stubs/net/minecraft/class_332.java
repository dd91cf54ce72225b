// Stand-in for the game's draw context, the renderer's part: paints nothing and records each draw call as one line.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<String> calls = new ArrayList<>();
    private final int scaledWidth;
    private final int scaledHeight;

    /** A HUD of the game's first window, 854x480, at GUI scale 2. */
    public class_332() {
        this(427, 240);
    }

    public class_332(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /** The HUD's width in scaled pixels. */
    public int method_51421() {
        return scaledWidth;
    }

    /** The HUD's height in scaled pixels. */
    public int method_51443() {
        return scaledHeight;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25290(class_2960 id, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        calls.add("texture " + id + " at " + x + "," + y + " size " + width + "x" + height
                + " alpha " + RenderSystem.getShaderColor()[3]);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        calls.add("text \"" + text + "\" at " + x + "," + y + " color " + String.format("0x%06X", color)
                + (shadow ? " shadow" : ""));
    }

    /** The draw calls made so far, in order. */
    public List<String> getCalls() {
        return calls;
    }
}
