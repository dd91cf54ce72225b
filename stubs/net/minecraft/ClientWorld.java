// Stand-in for the game's client world: only its time in ticks, which the host moves.
package net.minecraft;

public class ClientWorld {
    private long time;

    public ClientWorld(long time) {
        this.time = time;
    }

    public long method_8510() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
