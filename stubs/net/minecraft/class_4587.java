// Stand-in for the game's matrix stack: counts pushes and pops, there being no real transform to keep.
package net.minecraft;

public class class_4587 {
    private int depth;

    public void method_22903() {
        depth++;
    }

    public void method_22909() {
        depth--;
    }
}
