/*
 * Simulates one car's straight-line run as a mix of engine rpm, gearbox output and a speed value
 * per frame. Tuning goes through setInputs or applyTuning, init builds the engine and gearbox,
 * launch starts the run, and step advances it by a time delta and returns the distance moved.
 * Before launch, step only revs the engine up or down according to the throttle flag. After
 * launch, each step adds engine power scaled by tuning, boost and gear ratio, lets the gearbox
 * feed torque back, and converts the output into speed.
 */
package dormerix.car;

import dormerix.engine.GameConfig;
import dormerix.ui.ScreenManager;

public final class CarSimulator {
	public CarSimulator()
	{
		// Indexed by gear − 1, so the gearbox gear must be between 1 and 5.
		gearRatios = new float[] { 3.64F, 1.68F, 0.84F, 0.175F, 0.105F };
		enabled = true;										
		started = false;
		finished = false;
		boostActive = false;
		throttleOn = false;
		
		powerScale = 1.0F;
		elapsedTime = 0.0F;
		engineBrake = 0.0F;
		powerFactor = 1.0F;
		boostMultiplier = 1.0F;
		boostDuration = 0.0F;
		dragBase = 1.0F;
		downforce = 0.0F;
	}
    
    public final void setInputs(float power, float brake, float drag, float downforceInput, float boost, float duration)
    {  
    	// Maps raw figures to a 0 to 1 scale: for example, a power of 175 gives 0 and 1400 gives
    	// 1, and a drag of 1200 gives 0 and 4850 gives 1.
    	float powerNorm = (power - 175F) / 1225F;
    	float brakeNorm = brake / 600F;
    	float dragNorm = (drag - 1200F) / 3650F;  
    	downforceInput = (downforceInput - 3100F) / 12400F; 	
    	
    	applyTuning(powerNorm, brakeNorm, dragNorm, downforceInput, boost, duration);
    }
    
    public final void applyTuning(float power, float brake, float drag, float downforceInput, float boost, float duration)
    {   	
        // Each result is base + value × range, so a power of 1 yields a powerFactor of 1.4 and a
        // boost of 1 yields a multiplier of 5.
        powerFactor = calcTuned(power, 1.0F, 0.39999998F);
		engineBrake = calcTuned(brake, 0.0F, 0.5F);
		dragBase = calcTuned(drag, 1.0F, 0.29999995F);
		downforce = calcTuned(downforceInput, 0.0F, 1.0F);
		boostMultiplier = calcTuned(boost, 1.0F, 4F); 
		boostDuration = duration;
    }

    private float calcTuned(float value, float base, float range)
    {
    	return (base + (value * range));
    }

    public final float getSpeed()
    {
    	return speed;
    }
    
    public final void init() 
    {
		engine = new EngineSpeed();
		gearbox = new Gearbox();
		gearbox.engine = engine;
		// The brake value is copied when init runs, so tuning applied after init never reaches the
		// gearbox.
		gearbox.brakeScale = engineBrake;
				
		throttleOn = false;	
    }
    
    public final void setThrottle(boolean on) 
    {
    	throttleOn = on;
    }
    
    public final void launch() 
    {
		started = true;	
		speed = 0.0F;
		elapsedTime = 0.0F;
		boostActive = false;
		// −1000 marks a boost as still available; activateBoost checks for exactly this value.
		boostTimer = -1000F;
					
		if (engine.rpm < engine.minRpm)
		{
		    engine.rpm = engine.minRpm;
		}
		
		speed = 3.0F;
		
		// Launch speed depends on rpm bands. Below 4000, speed is rpm / 1000, so 3500 rpm gives
		// 3.5. The range 4000 to 5499 gives 6 and counts as a perfect start. The range 5500 to
		// 6499 gives 2, and anything higher gives 1.
		if (engine.rpm < 4000.0F)
		{
		    speed = engine.rpm / 1000.0F;
		    if (engine.rpm > 3000.0F)
		    {
		    	EffectPlayer.play(5, 1000, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);
		    }
		}
		else if (engine.rpm >= 4000.0F && engine.rpm < 5500.0F)
		{
			speed = 6.0F; 
			PlayerProgress.perfectStarts = 1;
			EffectPlayer.play(4, 1000, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);
			AchievementManager.unlock(2);
		}
		else
		if (engine.rpm < 6500F)
		{
		    EffectPlayer.play(5, 1000, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);
		    speed = 2.0F;
		} 
		else
		{
			EffectPlayer.play(8, 1000, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);  
		    speed = 1.0F;
		}
	
		throttleOn = false;
    }                 
    
    public final void finish() 
    {
		if (!finished)
		{
		    finished = true;
		    if (!enabled && ScreenManager.getCurrentScreen() != null)
		    {
		        ScreenManager.getCurrentScreen().sendMessage(4);
		    }
		}
    }
    
    public final boolean isFinished()
    {
    	return finished;
    }
    
    public final int activateBoost()
    {
		// When a boost ends, step sets the timer to −100, not back to −1000, so only one boost is
		// possible per launch.
		if (boostTimer == -1000F)
		{
		    boostActive = true;
		    boostTimer = boostDuration;
		    return 1;
		} else
		{
		    return 0;
		}
    }
    
    public final int getElapsedTime()
    {
    	return (int) (elapsedTime * 1000F);
    }
    
    public final boolean isStarted()
    {
		return started;
    }
    
	public final float step(float dt) 
    {
		float output = 0.0F;
		float boostFactor = 1.0F;
		
		if (!started)
		{
		    if (throttleOn)
		    {
				// Revving is linear in time: a 0.016 s step adds 240 rpm with the throttle on, or
				// removes 96 with it off.
				engine.changeRpm(dt * 15000F);
		    }
		    else
		    {
				engine.changeRpm(-dt * 6000F);
		    }
		    return 0.0F;
		}
		
		if (!finished)
		{
			elapsedTime += dt;
		}
	
		gearbox.tick();
		
		if (boostActive)
		{
		    boostFactor = boostMultiplier;
		    boostTimer -= dt;
		    if (boostTimer <= 0.0F)
		    {
		        boostActive = false;
		        boostTimer = -100F;
		        ScreenManager.getCurrentScreen().sendMessage(3);
		    }
		}
		
		if (!finished)
		{
			// The tuning, boost and gear ratio together multiply the power fed into the engine;
			// after the finish, no more power is added.
			engine.addPower((powerFactor * boostFactor) * gearRatios[gearbox.gear - 1] * powerScale);
		}
		engine.step(dt);
		if (engine.rpm < engine.minRpm)
		{
		    engine.rpm = engine.minRpm;
		}
		gearbox.apply(engine.rpm, dt);
		engine.changeRpm(gearbox.torque());
		output = gearbox.output();
		
		float massTarget = 230F;
		float drag = massTarget * dragBase;
		float acceleration = output / drag;
		float downforceBonus = 0.0F;
		
		if (speed <= 40F)
		{
		    // The factor equals speed / 40, so at a speed of 20 half the downforce is added. Above
		    // 40 the bonus is zero.
		    float lowSpeedFactor = 1.0F - (40F - speed) / 40F;
		    downforceBonus = lowSpeedFactor * downforce;
		}
		
		float newSpeed = speed;
		
		// no acceleration while the engine is near its rev limit
		if (!(engine.rpm > engine.maxRpm * 0.97F))
		{
		    acceleration *= downforceBonus + 1.0F;
		    newSpeed = speed + acceleration * dt;
		    if (acceleration > 0.0F)
		    {
		        // The speed-squared loss applies only while accelerating: at a speed of 150 it
		        // removes 60 × dt.
		        newSpeed -= (speed / 150F) * (speed / 150F) * 60F * dt;
		    }
		}
		
		// The distance scales linearly with speed: at a speed of 30 with dt 0.016, the car moves
		// 6.72 units.
		float moved = 14F * dt * newSpeed;
		speed = newSpeed;
		return moved;
    }
   
    public EngineSpeed engine;
    public Gearbox gearbox;
    
	private float[] gearRatios;
	public boolean enabled;
	private boolean started;
	private boolean finished;
	private boolean boostActive;
	private boolean throttleOn;

	private float powerScale;
	private float elapsedTime;
	private float speed;
	private float boostTimer;
	private float engineBrake;
	private float powerFactor;
	private float boostMultiplier;
	private float boostDuration;
	private float dragBase;
	private float downforce;
	
	public static float maxPower = 500.0F;
	public static float maxWeight = 6000F;
	public static float maxGrip = 3100F;
	public static float maxGearbox = 400.0F;  
}
