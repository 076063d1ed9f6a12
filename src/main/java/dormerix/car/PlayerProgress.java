/*
 * Shared state for the current race: mode, class, race and opponent indices, shift-scoring
 * counters, and the two cars being timed.
 */
package dormerix.car;

public final class PlayerProgress {
	public static int raceMode;
	public static int carClass;
	public static int currentLevel;
	public static int difficulty;
	public static int careerRaceIndex;
	public static int tournamentRaceIndex;
	public static int regulationRank;
	public static int opponentIndex;
	public static int shiftCount;
	public static int perfectShifts;
	public static int goodShifts;
	public static int perfectStarts;
	public static float trackLength = 30000F;
	public static Car playerTimer;
	public static Car opponentTimer;
	public static boolean won;

	/**
	 * won is true only if the opponent's simulator has not finished at the moment this runs;
	 * opponentTimer must be set first.
	 */
	public static void recordFinish() {
		won = !opponentTimer.simulator.isFinished();
	}
}
