// Stand-in for Fabric API's HUD render event: the game fires it once per HUD frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event EVENT = new Event();

    void onHudRender(class_332 drawContext, float tickDelta);

    final class Event {
        private final List<HudRenderCallback> callbacks = new CopyOnWriteArrayList<>();

        public void register(HudRenderCallback callback) {
            callbacks.add(callback);
        }

        /** One callback that calls every registered one in turn. */
        public HudRenderCallback invoker() {
            return (drawContext, tickDelta) -> callbacks.forEach(c -> c.onHudRender(drawContext, tickDelta));
        }
    }
}
