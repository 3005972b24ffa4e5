/*
 * Holds four public long timing fields for subclasses to fill.
 */
package unnamed;

public abstract class TimingBase {
    public long startTime;
    public long lastTime;
    public long elapsedTime;
    public long endTime;
}
