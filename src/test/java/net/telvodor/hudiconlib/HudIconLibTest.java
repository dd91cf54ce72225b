/*
 * Tests HudIconLib's public calls by reading back what each HUD frame records, with no running
 * game. The client and the mod's entrypoint live for the whole class. Every test starts from an
 * empty registry and no loaded world, because the registry, the client and the event callbacks are
 * all static and would otherwise carry over between tests. A frame's result is the list of
 * draw-call strings from a fresh draw context, so assertions compare exact positions, sizes, alpha
 * and text. Expiry is driven by the stub world's tick time, which tests set by hand before firing
 * a frame.
 */
package net.telvodor.hudiconlib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.ClientWorld;
import net.minecraft.class_1011;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.telvodor.hudiconlib.example.HudIconLibExample;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the library as the game does: the mod started once from fabric.mod.json's client entrypoint, icons
 * registered through HudIconLib, HUD frames fired through HudRenderCallback.EVENT and read back from the draw
 * context stand-in.
 */
class HudIconLibTest {
    private static final class_2960 TEXTURE = texture("icon");
    private static class_310 client;

    /**
     * Runs once for the class, not per test: the stub event never removes callbacks, so anything
     * the entrypoint registers on HudRenderCallback.EVENT would pile up if the mod were loaded
     * again.
     */
    @BeforeAll
    static void startGame() throws Exception {
        // The client must exist before the mod starts, since its constructor is what makes
        // class_310.method_1551 return it.
        client = new class_310();
        HudIconLibExample.loadMod();
    }

    @BeforeEach
    void clear() {
        // Without this, icons from earlier tests would still be drawn in later frames and break
        // the exact-list assertions.
        HudIconLib.clearAllIcons();
        // No world by default, so expiry only happens in tests that call loadWorld.
        client.field_1687 = null;
    }

    private static class_2960 texture(String name) {
        return new class_2960("test:textures/" + name + ".png");
    }

    private static ClientWorld loadWorld(long time) {
        client.field_1687 = new ClientWorld(time);
        return client.field_1687;
    }

    /**
     * A new draw context per frame keeps its call list to this frame only, at the default 427x240
     * HUD.
     */
    private static List<String> frame() {
        class_332 drawContext = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, 0f);
        return drawContext.getCalls();
    }

    @Test
    void createIconPlacesIconsByDefaultGivenOrPredefinedPosition() {
        HudIconLib.registerIcon(HudIconLib.createIcon("plain", texture("plain")));
        HudIconLib.registerIcon(HudIconLib.createIcon("given", texture("given"), 40, 50, 32, 24));
        HudIconLib.registerIcon(HudIconLib.createIcon("corner", texture("corner"), IconPosition.TOP_RIGHT, 16, 16));
        // Compared as a set because these assertions do not depend on the order in which icons are
        // drawn. TOP_RIGHT gives x 406, which is 427 - 16 - 5.
        assertEquals(Set.of("texture test:textures/plain.png at 5,5 size 16x16 alpha 1.0",
                "texture test:textures/given.png at 40,50 size 32x24 alpha 1.0",
                "texture test:textures/corner.png at 406,5 size 16x16 alpha 1.0"), Set.copyOf(frame()));
        // A predefined position follows the HUD's size; a free position set later stays put.
        class_332 wider = new class_332(960, 540);
        // Only the corner icon is left, so the wider frame's list holds one call.
        HudIconLib.removeIcon("plain");
        HudIconLib.removeIcon("given");
        HudRenderCallback.EVENT.invoker().onHudRender(wider, 0f);
        // 939 is 960 - 16 - 5, so the predefined position is worked out again from this frame's
        // width.
        assertEquals(List.of("texture test:textures/corner.png at 939,5 size 16x16 alpha 1.0"), wider.getCalls());
        // After an explicit position, the 427-wide frame draws at 7,8 instead of 406,5.
        HudIconLib.getIcon("corner").setPosition(7, 8);
        assertEquals(List.of("texture test:textures/corner.png at 7,8 size 16x16 alpha 1.0"), frame());
    }

    @Test
    void builderSetsEachOptionAndRegisters() {
        Icon icon = HudIconLib.builder("built", TEXTURE).position(10, 20).size(24, 12).text("Haste")
                .textColor(0xFFAA00).alpha(0.5f).duration(3).build();
        // isPermanent is false because duration(3) was set.
        assertEquals(List.of(10, 20, 24, 12, "Haste", 0xFFAA00, 0.5f, false), List.of(icon.getX(), icon.getY(),
                icon.getWidth(), icon.getHeight(), icon.getText(), icon.getTextColor(), icon.getAlpha(), icon.isPermanent()));
        // build() alone only makes the icon; buildAndRegister() is what adds it.
        assertFalse(HudIconLib.hasIcon("built"));
        assertTrue(HudIconLib.builder("built", TEXTURE).buildAndRegister());
        assertTrue(HudIconLib.hasIcon("built"));
    }

    @Test
    void registryKeepsIconsById() {
        Icon icon = HudIconLib.createIcon("one", TEXTURE);
        assertTrue(HudIconLib.registerIcon(icon));
        HudIconLib.registerIcon(HudIconLib.createIcon("two", TEXTURE));
        assertSame(icon, HudIconLib.getIcon("one"));
        assertTrue(HudIconLib.hasIcon("one"));
        assertEquals(2, HudIconLib.getIconCount());
        assertTrue(HudIconLib.removeIcon("one"));
        // A second removal of the same id reports false, as nothing is there.
        assertFalse(HudIconLib.removeIcon("one"));
        assertNull(HudIconLib.getIcon("one"));
        HudIconLib.clearAllIcons();
        assertEquals(0, HudIconLib.getIconCount());
    }

    @Test
    void hiddenIconDrawsNothingUntilShown() {
        // With text, a shown icon yields two calls, texture then text, which the later size of 2
        // checks.
        HudIconLib.builder("status", TEXTURE).text("Ready").buildAndRegister();
        assertTrue(HudIconLib.hideIcon("status"));
        assertEquals(List.of(), frame());
        assertTrue(HudIconLib.showIcon("status"));
        assertEquals(2, frame().size());
        // Showing an id that was never registered returns false.
        assertFalse(HudIconLib.showIcon("missing"));
    }

    @Test
    void temporaryIconIsDrawnUntilItsWorldTicksHavePassed() {
        // The icon is registered at world time 100, so its expiry is counted from there.
        ClientWorld world = loadWorld(100);
        HudIconLib.builder("buff", TEXTURE).duration(3).buildAndRegister();
        // Three seconds at 20 ticks each gives 60 ticks: at 159 the icon is still drawn, and at
        // 160 (100 + 60) it is gone from both the frame and the registry.
        world.setTime(159);
        assertEquals(1, frame().size());
        world.setTime(160);
        assertEquals(List.of(), frame());
        assertFalse(HudIconLib.hasIcon("buff"));
    }

    @Test
    void iconIsDrawnWithItsAlphaThenItsTextBesideIt() {
        Icon icon = HudIconLib.builder("speed", TEXTURE).text("Speed").textColor(0x55FF55).alpha(0.5f).build();
        HudIconLib.registerIcon(icon);
        // The alpha 0.5 appears because the stub draw context prints the shader colour's alpha at
        // draw time. Text x 25 is 5 + 16 + 4, and y 8 is 5 + (16 - 9) / 2 with the stub font
        // height of 9.
        assertEquals(List.of("texture test:textures/icon.png at 5,5 size 16x16 alpha 0.5",
                "text \"Speed\" at 25,8 color 0x55FF55 shadow"), frame());
        // An empty string draws no text call at all.
        icon.setText("");
        assertEquals(List.of("texture test:textures/icon.png at 5,5 size 16x16 alpha 0.5"), frame());
    }

    @Test
    void secondIconWithTakenIdIsRefusedAndFirstKept() {
        Icon first = HudIconLib.createIcon("taken", TEXTURE);
        HudIconLib.registerIcon(first);
        // Both registerIcon and the builder refuse an id already taken, and the first icon stays
        // in place.
        assertFalse(HudIconLib.registerIcon(HudIconLib.createIcon("taken", texture("other"))));
        assertFalse(HudIconLib.builder("taken", texture("other")).buildAndRegister());
        assertSame(first, HudIconLib.getIcon("taken"));
    }

    @Test
    void positionsCentreOrMeetTheFarEdgeOrKeepTheirValues() {
        // CENTER gives (1920 - 16) / 2 = 952 and (1080 - 16) / 2 = 532. BOTTOM_RIGHT gives 1920 -
        // 16 - 5 and 1080 - 16 - 5. TOP_LEFT returns its fixed 5,5 whatever the screen size.
        assertArrayEquals(new int[]{952, 532}, IconPosition.CENTER.calculatePosition(1920, 1080, 16, 16));
        assertArrayEquals(new int[]{1899, 1059}, IconPosition.BOTTOM_RIGHT.calculatePosition(1920, 1080, 16, 16));
        assertArrayEquals(new int[]{5, 5}, IconPosition.TOP_LEFT.calculatePosition(1920, 1080, 16, 16));
    }

    @Test
    void alphaIsClampedIntoZeroToOne() {
        // The 1.5 is drawn as 1.0 and the -0.2 as 0.0.
        HudIconLib.builder("high", texture("high")).alpha(1.5f).buildAndRegister();
        HudIconLib.builder("low", texture("low")).alpha(-0.2f).buildAndRegister();
        assertEquals(Set.of("texture test:textures/high.png at 5,5 size 16x16 alpha 1.0",
                "texture test:textures/low.png at 5,5 size 16x16 alpha 0.0"), Set.copyOf(frame()));
    }

    @Test
    void builderDurationOfZeroOrLessLeavesIconPermanent() {
        ClientWorld world = loadWorld(0);
        HudIconLib.builder("zero", TEXTURE).duration(0).buildAndRegister();
        HudIconLib.builder("negative", TEXTURE).duration(-5).buildAndRegister();
        // Even 100,000 ticks later both icons are drawn, so a duration of zero or below sets no
        // expiry.
        world.setTime(100_000);
        assertEquals(2, frame().size());
    }

    @Test
    void durationSetAfterRegisteringRemovesIconAtNextUpdate() {
        loadWorld(100);
        Icon icon = HudIconLib.createIcon("late", TEXTURE);
        HudIconLib.registerIcon(icon);
        // With the world at 100 and no time passing, setting a duration on an icon already in the
        // registry still removes it at the very next frame.
        icon.setDuration(60);
        assertEquals(List.of(), frame());
        assertFalse(HudIconLib.hasIcon("late"));
    }

    @Test
    void withoutWorldNothingExpires() {
        Icon icon = HudIconLib.createIcon("late", TEXTURE);
        HudIconLib.registerIcon(icon);
        // With field_1687 null there is no world time, so even a one-second duration never runs
        // out.
        icon.setDuration(1);
        assertEquals(1, frame().size());
        assertTrue(HudIconLib.hasIcon("late"));
    }

    @Test
    void textureIsLoadedFromAPngFile(@TempDir Path dir) throws IOException {
        Path png = dir.resolve("buff.png");
        // An 8x4 image, so the assertion below can show the file's real size was read rather than
        // the icon's 16x16.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB), "png", png.toFile());
        Icon icon = HudIconLib.createIcon("mymod:buff/1", TEXTURE);
        HudIconLib.registerIcon(icon);
        icon.loadTexture(png.toString());
        // The expected texture id is the icon id with ':' and '/' turned into '_' behind an icon_
        // prefix, under the fabric-icon-lib namespace. The stub texture manager is looked up under
        // it to prove the image was registered there.
        class_1011 image = client.method_1531().getTexture(new class_2960("fabric-icon-lib:icon_mymod_buff_1")).getImage();
        assertEquals(List.of(8, 4), List.of(image.getWidth(), image.getHeight()));
        // After loading, the icon draws with the generated id instead of TEXTURE.
        assertEquals(List.of("texture fabric-icon-lib:icon_mymod_buff_1 at 5,5 size 16x16 alpha 1.0"), frame());
    }

    @Test
    void textureThatCannotBeLoadedLeavesTheIdUnchanged(@TempDir Path dir) throws IOException {
        Path missing = dir.resolve("missing.png");
        // A file with a .png name but text content, which the class_1011 stub rejects with an
        // IOException because ImageIO cannot decode it.
        Path notImage = Files.writeString(dir.resolve("notes.png"), "not an image");
        Icon icon = HudIconLib.createIcon("broken", TEXTURE);
        PrintStream stderr = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Errors are reported on System.err, so it is captured here and restored in finally to
        // keep later tests' output intact.
        System.setErr(new PrintStream(errors, true));
        try {
            icon.loadTexture(missing.toString());
            icon.loadTexture(notImage.toString());
        } finally {
            System.setErr(stderr);
        }
        assertTrue(errors.toString().contains("Texture file not found: " + missing));
        assertTrue(errors.toString().contains("Failed to load texture: " + notImage));
        // Neither failed load replaces the texture id set at creation.
        assertEquals(TEXTURE, icon.getTextureIdentifier());
    }
}
