/*
 * Each constant fixes an id, an ARGB colour and a default goal. ProfileLoader uses the id in its
 * preference key and as the default profile's id, so changing an id leaves profiles stored under
 * the old key unread.
 */
package model;

/**
 * The exercises of the app family, in the order the profile editor switches on. Each has the id
 * stored as the selected app, its theme colour and the goal its default profile starts with.
 */
public enum ExerciseType {
    PULLUPS(1, 0xFF32CD32, 100),
    JUMPS(2, 0xFFFF9800, 2500),
    PLANK(3, 0xFF03A9F4, 15),
    RUN(4, 0xFFE91E63, 60),
    DIPS(5, 0xFF9C27B0, 150),
    PUSHUPS(6, 0xFFF44336, 200),
    SITUPS(7, 0xFFFFC107, 300),
    SQUATS(8, 0xFF3F51B5, 500);

    private final int id;
    private final int color;
    public final int defaultGoal;

    ExerciseType(int id, int color, int defaultGoal) {
        this.id = id;
        this.color = color;
        this.defaultGoal = defaultGoal;
    }

    public int getId() {
        return id;
    }

    /** Theme colour of the exercise (titles, header bar, chart line). */
    public int getColor() {
        return color;
    }
}
