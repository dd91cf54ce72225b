// Stand-in for the game's text renderer: only the font height.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;
}
