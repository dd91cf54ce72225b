// Stand-in for the game's texture manager: keeps each registered texture under its id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private final Map<class_2960, class_1043> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }

    public class_1043 getTexture(class_2960 id) {
        return textures.get(id);
    }
}
