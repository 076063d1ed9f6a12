/*
 * Static tables of cars, opponents, prizes and opponent picks, plus the player's saved progress
 * (cash, owned cars, unlocked classes, wins per class). reset sets up a new game's progress, and
 * MainMenuScreen saves and loads the same fields. Car indices group four to a class, so the
 * three-slot per-class arrays line up with classes 0 to 2.
 */
package dormerix.car;

public final class GameData {
	public static final class CarModel {
		public final String nameKey;
		public final int price;
		private final int[] stats;

		/**
		 * stats keeps the varargs order: column 0, then the columns named in CarStat.
		 */
		CarModel(String nameKey, int price, int... stats) {
			this.nameKey = nameKey;
			this.price = price;
			this.stats = stats;
		}

		public final int getStat(int stat) {
			return stats[stat];
		}

		/**
		 * Scales stats into simulator inputs; for TID_CAR_1 (150, 4300, 700, 120) it passes 420,
		 * 180, 4300, 3500, 0.25 and 2.0.
		 */
		final void tune(CarSimulator simulator) {
			simulator.setInputs(stats[0] * 2.8F, stats[CarStat.GEARBOX] * 1.5F, stats[CarStat.WEIGHT],
					stats[CarStat.GRIP] * 5F, 0.25F, 2.0F);
		}
	}

	public static final class Opponent {
		public final String nameTextId;
		public final int car;

		Opponent(String nameTextId, int car) {
			this.nameTextId = nameTextId;
			this.car = car;
		}
	}

	public static final int carCount = 12;
	public static final int tournamentMode = 1;
	public static final int regulationMode = 2;
	public static final int careerRaceCount = 4;
	public static final int tournamentRaceCount = 4;
	public static final int levelCount = tournamentRaceCount;
	public static final int winsToUnlockClass = 3;
	public static final int perfectStartBonus = 250;
	public static final int perfectShiftBonus = 100;
	public static final int goodShiftBonus = 40;

	/**
	 * The index also sets the class: bestCar() / 4 puts indices 0-3 in class 0, 4-7 in class 1 and
	 * 8-11 in class 2.
	 */
	private static final CarModel[] cars = {
			new CarModel("TID_CAR_1", 0, 150, 4300, 700, 120),
			new CarModel("TID_CAR_2", 5000, 180, 4000, 850, 140),
			new CarModel("TID_CAR_3", 9000, 210, 3700, 1000, 160),
			new CarModel("TID_CAR_4", 14000, 240, 3400, 1150, 180),
			new CarModel("TID_CAR_5", 24000, 270, 3100, 1400, 210),
			new CarModel("TID_CAR_6", 32000, 300, 2800, 1600, 230),
			new CarModel("TID_CAR_7", 41000, 330, 2500, 1800, 250),
			new CarModel("TID_CAR_8", 52000, 360, 2200, 2000, 270),
			new CarModel("TID_CAR_9", 70000, 390, 1900, 2300, 300),
			new CarModel("TID_CAR_10", 85000, 420, 1700, 2500, 320),
			new CarModel("TID_CAR_11", 105000, 450, 1500, 2750, 350),
			new CarModel("TID_CAR_12", 130000, 480, 1300, 3000, 380) };

	/**
	 * car is an index into cars.
	 */
	private static final Opponent[] opponents = { new Opponent("TID_OPPONENT_1", 0),
			new Opponent("TID_OPPONENT_2", 1), new Opponent("TID_OPPONENT_3", 2), new Opponent("TID_OPPONENT_4", 3) };

	public static int[] careerPrizesClass1 = { 600, 900, 1300, 1800 };
	public static int[] careerPrizesClass2 = { 2500, 3500, 4500, 6000 };
	public static int[] careerPrizesClass3 = { 7000, 9000, 12000, 15000 };
	public static int[] tournamentPrizesClass1 = { 1000, 1500, 2200, 3000 };
	public static int[] tournamentPrizesClass2 = { 4000, 5500, 7000, 9000 };
	public static int[] tournamentPrizesClass3 = { 11000, 14000, 18000, 24000 };
	/**
	 * These names refer to the tournament arrays themselves, not copies, so a change through
	 * either name shows in both.
	 */
	public static int[] priceEasy = tournamentPrizesClass1;
	public static int[] priceMedium = tournamentPrizesClass2;
	public static int[] priceHard = tournamentPrizesClass3;
	/**
	 * Read by LevelSelectScreen as stars[class][race]; each value is an index into opponents, from
	 * 0 to 3.
	 */
	public static int[] starsEasy = { 0, 0, 1, 2 };
	public static int[] starsMedium = { 0, 1, 2, 3 };
	public static int[] starsHard = { 1, 2, 3, 3 };
	/**
	 * Per class, the tournament race last chosen in LevelSelectScreen.
	 */
	public static int[] difficultyIndex = new int[3];
	public static int[] regulationPrizesClass1 = { 800, 1600, 3200 };
	public static int[] regulationPrizesClass2 = { 3000, 6000, 10000 };
	public static int[] regulationPrizesClass3 = { 9000, 16000, 26000 };
	public static int[] regulationOpponentsClass1 = { 0, 1, 3 };
	public static int[] regulationOpponentsClass2 = { 1, 2, 3 };
	public static int[] regulationOpponentsClass3 = { 1, 2, 3 };

	public static int cash;
	public static int carsBought;
	public static int totalDistance;
	public static int racesPlayed;
	public static int bestTime;
	public static boolean[] carOwned;
	public static boolean[] classUnlocked;
	public static int[] careerWins;
	public static int[] tournamentWins;

	public static CarModel getCar(int index) {
		return cars[index];
	}

	public static Opponent getOpponent(int index) {
		return opponents[index];
	}

	public static void addMoney(int amount) {
		cash += amount;
	}

	/**
	 * Returns the highest owned index, not the first; with no cars owned it returns 0.
	 */
	public static int bestCar() {
		int best = 0;
		for (int i = 0; i < carCount; i++) {
			if (carOwned[i]) {
				best = i;
			}
		}
		return best;
	}

	/**
	 * Car 0 and class 0 start unlocked; new arrays replace any loaded ones.
	 */
	public static void reset() {
		cash = 6000;
		carsBought = 0;
		totalDistance = 0;
		racesPlayed = 0;
		bestTime = -1;
		carOwned = new boolean[carCount];
		carOwned[0] = true;
		classUnlocked = new boolean[] { true, false, false };
		careerWins = new int[3];
		tournamentWins = new int[3];
	}
}
