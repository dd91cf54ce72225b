// Stand-in for the game's render state: keeps the blend, shader texture and shader colour that were set.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class RenderSystem {
    private static boolean blend;
    private static boolean defaultBlendFunc;
    private static final Map<Integer, class_2960> shaderTextures = new HashMap<>();
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};

    private RenderSystem() {
    }

    /**
     * In this stub this only sets a flag; the game's RenderSystem turns on OpenGL blending through
     * GlStateManager.
     */
    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        defaultBlendFunc = true;
    }

    public static void setShaderTexture(int slot, class_2960 id) {
        shaderTextures.put(slot, id);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }
}
