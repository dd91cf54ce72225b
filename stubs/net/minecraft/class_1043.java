// Stand-in for the game's texture made from a native image: holds the image, uploads nothing.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 getImage() {
        return image;
    }
}
