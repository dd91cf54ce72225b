// Plays the game's and Fabric Loader's part around the mod, through the stand-ins in stubs/.
package net.telvodor.hudiconlib.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.ClientWorld;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.telvodor.hudiconlib.HudIconLib;
import net.telvodor.hudiconlib.IconPosition;

public class HudIconLibExample {

    public static void main(String[] args) throws Exception {
        // As the game: the client.
        class_310 client = new class_310();
        // As Fabric Loader: start the mod's client entrypoint.
        loadMod();

        // As a mod that uses the library.
        HudIconLib.registerIcon(HudIconLib.createIcon("example:plain", new class_2960("example:textures/plain.png")));
        HudIconLib.registerIcon(HudIconLib.createIcon("example:corner", new class_2960("example:textures/corner.png"),
                IconPosition.TOP_RIGHT, 16, 16));
        HudIconLib.builder("example:buff", new class_2960("example:textures/buff.png"))
                .position(5, 30).text("Speed II").textColor(0x55FF55).alpha(0.5f).duration(2).buildAndRegister();

        // As the game loop: a world whose time moves 10 ticks between HUD frames.
        client.field_1687 = new ClientWorld(0);
        for (long tick = 0; tick <= 50; tick += 10) {
            client.field_1687.setTime(tick);
            class_332 drawContext = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(drawContext, 0f);
            System.out.println("world time " + tick + ":");
            drawContext.getCalls().forEach(call -> System.out.println("  " + call));
        }
    }

    /** Reads fabric.mod.json, creates its client entrypoint by name and initialises it. */
    public static void loadMod() throws Exception {
        try (Reader reader = new InputStreamReader(
                HudIconLibExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            ClientModInitializer initializer = (ClientModInitializer) Class.forName(entrypoint)
                    .getDeclaredConstructor().newInstance();
            initializer.onInitializeClient();
        }
    }
}
