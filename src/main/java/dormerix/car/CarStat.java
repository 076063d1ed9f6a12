/*
 * Column indices into a car model's stat list; column 0 has no name here.
 */
package dormerix.car;

public final class CarStat {
	public static final int WEIGHT = 1;
	public static final int GRIP = 2;
	public static final int GEARBOX = 3;
}
