/*
 * Loads one of twelve car looks and drives a CarSimulator, turning its per-frame speed into
 * horizontal movement and wheel animation. setUp must run first: it creates and inits the
 * simulator, loads the body and wheel images, and sets the wheel geometry that update and draw
 * read. Each frame, update advances the simulator, moves posX, picks a wheel image by distance
 * moved and signals the finish once the track length is covered. draw then converts the world
 * position into screen pixels through the shared Camera offsets and scale.
 */
package dormerix.car;

import dormerix.view.Camera;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Car {
	/**
	 * Creates a new simulator on every call, so tuning set on an earlier simulator is dropped.
	 * Each index branch sets the same fields and differs only in image paths, numbers and carType.
	 * Wheel sizes and positions are added to the fields' current values, which start at zero on a
	 * new Car, so they act as pixel offsets inside the 512 by 256 body image.
	 */
	public final void setUp(int carIndex, float x, float y, boolean enabled)
	{
		simulator = new CarSimulator();
		simulator.init();
		
		// The same flag goes to the gearbox, and false has two effects shown here: Car.shiftUp
		// only acts when gearbox.enabled is false, and finishing records progress only when
		// simulator.enabled is false.
		simulator.enabled = enabled;
		simulator.gearbox.enabled = enabled;
		
		if (carIndex == 0)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car1/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car1/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car1/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car1/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car1/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car1/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car1/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 64f;
			frontWheelX = frontWheelX + 86f;
			frontWheelY = frontWheelY + 174f;
			rearWheelSize = rearWheelSize + 64f;
			rearWheelX = rearWheelX + 383f;
			// The rear wheel takes the front wheel's vertical offset in every branch except index
			// 6, which sets its own.
			rearWheelY = frontWheelY;
			pivotOffset = 17f;
			bodyHeight = 208f;

			carType = 0;
		}
		else if (carIndex == 1)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car2/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car2/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car2/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car2/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car2/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car2/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car2/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 74f;
			frontWheelX = frontWheelX + 80f;
			frontWheelY = frontWheelY + 162f;
			rearWheelSize = rearWheelSize + 74f;
			rearWheelX = rearWheelX + 386f;
			rearWheelY = frontWheelY;
			pivotOffset = -5f;					
			bodyHeight = 213f;

			carType = 0;
		}
		else if (carIndex == 2)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car3/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car3/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car3/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car3/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car3/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car3/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car3/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 64f;
			frontWheelX = frontWheelX + 97f;
			frontWheelY = frontWheelY + 174f;
			rearWheelSize = rearWheelSize + 64f;
			rearWheelX = rearWheelX + 376f;
			rearWheelY = frontWheelY;
			pivotOffset = 19f;
			bodyHeight = 206f;

			carType = 0;
		}
		else if (carIndex == 3)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car4/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car4/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car4/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car4/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car4/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car4/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car4/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 92f;
			frontWheelX = frontWheelX + 67f;
			frontWheelY = frontWheelY + 155f;
			rearWheelSize = rearWheelSize + 92f;
			rearWheelX = rearWheelX + 344f;
			rearWheelY = frontWheelY;
			pivotOffset = 26f;
			bodyHeight = 204f;

			carType = 1;
		}
		else if (carIndex == 4)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car5/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car5/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car5/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car5/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car5/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car5/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car5/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 80f;
			frontWheelX = frontWheelX + 78f;
			frontWheelY = frontWheelY + 156f;
			rearWheelSize = rearWheelSize + 70f;
			rearWheelX = rearWheelX + 375f;
			rearWheelY = frontWheelY;
			pivotOffset = 2f;
			bodyHeight = 210f;

			carType = 1;
		}
		else if (carIndex == 5)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car6/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car6/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car6/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car6/wheel_3.png");
					
			frontWheelTextures = new Image[3];
			// Only this car uses separate images for the front wheels; the rear wheels use the
			// common names.
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car6/wheel_11.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car6/wheel_22.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car6/wheel_33.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 66f;
			frontWheelX = frontWheelX + 85f;
			frontWheelY = frontWheelY + 180f;
			rearWheelSize = rearWheelSize + 66f;
			rearWheelX = rearWheelX + 370f;
			rearWheelY = frontWheelY;
			pivotOffset = 150f;
			bodyHeight = 108f;

			carType = 0;
		}
		else if (carIndex == 6)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car7/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car7/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car7/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car7/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car7/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car7/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car7/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 75f;
			frontWheelX = frontWheelX + 84f;
			frontWheelY = frontWheelY + 170f;
			rearWheelSize = rearWheelSize + 70f;
			rearWheelX = rearWheelX + 372f;
			rearWheelY = rearWheelY + 173f;
			pivotOffset = -5f;
			bodyHeight = 202f;

			carType = 0;
		}
		else if (carIndex == 7)
		{
			 bodyTexture = ImageLoader.load("/gameplay/cars/car8/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car8/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car8/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car8/wheel_3.png");
					
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car8/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car8/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car8/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 95f;
			frontWheelX = frontWheelX + 68f;
			frontWheelY = frontWheelY + 157f;
			rearWheelSize = rearWheelSize + 95f;
			rearWheelX = rearWheelX + 362f;
			rearWheelY = frontWheelY;
			pivotOffset = 12f;
			bodyHeight = 186f;

			carType = 1;
		}
		else if (carIndex == 8)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car9/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car9/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car9/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car9/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car9/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car9/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car9/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 103f;
			frontWheelX = frontWheelX + 62f;
			frontWheelY = frontWheelY + 155f;
			rearWheelSize = rearWheelSize + 103f;
			rearWheelX = rearWheelX + 370f;
			rearWheelY = frontWheelY;
			pivotOffset = 2f;
			bodyHeight = 178f;

			carType = 1;
		}
		else if (carIndex == 9)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car10/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car10/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car10/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car10/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car10/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car10/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car10/wheel_3.png");

			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 75f;
			frontWheelX = frontWheelX + 60f;
			frontWheelY = frontWheelY + 161f;
			rearWheelSize = rearWheelSize + 75f;
			rearWheelX = rearWheelX + 372f;
			rearWheelY = frontWheelY;
			pivotOffset = 34f;
			bodyHeight = 209f;

			carType = 0;
		}
		else if (carIndex == 10)
		{
			bodyTexture = ImageLoader.load("/gameplay/cars/car11/body.png");
			
			rearWheelTextures = new Image[3];
			rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car11/wheel_1.png");
			rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car11/wheel_2.png");
			rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car11/wheel_3.png");
			
			frontWheelTextures = new Image[3];
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car11/wheel_1.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car11/wheel_2.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car11/wheel_3.png");
			
			carWidth = 512f;
			carHeight = 256f;
			frontWheelSize = frontWheelSize + 60f;
			frontWheelX = frontWheelX + 88f;
			frontWheelY = frontWheelY + 177f;
			rearWheelSize = rearWheelSize + 60f;
			rearWheelX = rearWheelX + 374f;
			rearWheelY = frontWheelY;
			pivotOffset = -5f;
			bodyHeight = 220f;

			carType = 0;
		}
		else
		{
			if (carIndex == 11)
			{
				bodyTexture = ImageLoader.load("/gameplay/cars/car12/body.png");
			
				rearWheelTextures = new Image[3];
				rearWheelTextures[0] = ImageLoader.load("/gameplay/cars/car12/wheel_1.png");
				rearWheelTextures[1] = ImageLoader.load("/gameplay/cars/car12/wheel_2.png");
				rearWheelTextures[2] = ImageLoader.load("/gameplay/cars/car12/wheel_3.png");
				
				frontWheelTextures = new Image[3];
				frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car12/wheel_1.png");
				frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car12/wheel_2.png");
				frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car12/wheel_3.png");
				
				carWidth = 512f;
				carHeight = 256f;
				frontWheelSize = frontWheelSize + 72f;
				frontWheelX = frontWheelX + 91f;
				frontWheelY = frontWheelY + 164f;
				rearWheelSize = rearWheelSize + 72f;
				rearWheelX = rearWheelX + 349f; 
				rearWheelY = frontWheelY;
				pivotOffset = 0f;
				bodyHeight = 206f;
				carType = 0;
			}		
		}			
		// startX is kept so update can measure distance travelled as posX minus startX; startY
		// never changes and fixes the drawing height.
		startX = x;
		posX = x;
		startY = y;
		rearSpin = 0.0f;
		frontSpin = 0.0f; 
	}
	
	public final int getSpeed() 
	{ 
		// The cast truncates toward zero, so a speed of 12.9 reads as 12.
		return (int)(simulator.getSpeed()); 
	}
	
	public final int getEngineSpeed() 
	{ 
		return (int)(simulator.engine.rpm);
	}
	
	public final int getGear() 
	{  
		return simulator.gearbox.gear;
	}
	
	/**
	 * launch chooses the starting speed from the engine rpm at this moment, so revving done
	 * through setThrottle before reset sets the start quality.
	 */
	public final void reset() 
	{
		elapsedTicks = 0;
		simulator.launch();
		rearSpin = 0.0F;
		frontSpin = 0.0F;
	}
	
	public final int getElapsedTime() 
	{ 
		return simulator.getElapsedTime(); 
	}
	
	public final void shiftUp()
	{
		// Shifting is only possible after launch and only on a car whose gearbox was set up with
		// enabled false.
		if (simulator.isStarted() && !simulator.gearbox.enabled)
		{
			simulator.gearbox.shiftUp();
		}
	}
	
	public final boolean isFinished()
	{
		if (!simulator.isStarted()) 
		{
			return true;
		    } 
		else 
		{
		    return false;
		}
	}
	
	public final void setThrottle(boolean flag)
	{
		// The throttle is only accepted before launch; launch clears it, and step reads it only
		// while not started, to rev the engine.
		if (!simulator.isStarted())
		{
			simulator.setThrottle(flag);
		}
	}
	
	public final int activateBoost() 
	{ 
		// Returns 1 when a boost begins and 0 when one was already used since the last reset.
		return simulator.activateBoost(); 
	}
	
	public final void update(int elapsedMillis)
	{
		// elapsedTicks counts raw milliseconds since reset.
		elapsedTicks += elapsedMillis;
		
		// The simulator works in seconds and returns the distance covered in this step, which
		// moves the car forward.
		float moved = simulator.step(elapsedMillis / 1000.0F);
		posX += moved;   	
		
		// The wheel image depends on distance per frame: for example, 6 units moved selects frame
		// 1, 9 selects frame 2 and 4 selects frame 0.
		if (moved >= 8F)
		{
		    wheelFrame = 2;
		} 
		else
		    if (moved >= 5F)
		    {
			wheelFrame = 1;
		    } 
		    else
		    {
			wheelFrame = 0;
		    }
		    
		// Spin grows with distance relative to wheel size: moving 6 units on a wheel of size 64
		// adds 6 / 64 × 3 ≈ 0.28.
		rearSpin += (moved / rearWheelSize) * 3F;
		
		if (rearSpin >= 360F)
		{
		    rearSpin -= 36F;
		}
		
		frontSpin += (moved / frontWheelSize) * 3F;
		
		if (frontSpin >= 360F)
		{
		    frontSpin -= 36F;
		}    
		
		// Once posX minus startX reaches the track length, finish is called on every later update;
		// the isFinished check runs before finish sets the flag, so recordFinish fires at most
		// once per simulator.
		if (posX - startX >= PlayerProgress.trackLength)
		{
			if (!simulator.enabled && !simulator.isFinished())
			{
				PlayerProgress.recordFinish();
			}
			
			simulator.finish();
		}
	}
	
	public final void draw()
	{
		// Offsets from the camera in world units; each is later multiplied by Camera.scale and
		// added to the screen offset, then truncated to whole pixels.
		float dx = (posX - Camera.x);
		float dy = (startY - Camera.y);
		
		if (carType == 1)
		{
			float scaledHeight = carHeight * 0.8F;
			// The body is drawn at 0.8 of its nominal height, with its top placed 0.8 × 256 / 2 =
			// 102.4 units above startY.
			Graphics.drawImage(bodyTexture, (int)(Camera.offsetX + dx * Camera.scale), (int)(Camera.offsetY + (dy - (scaledHeight / 2.0F)) * Camera.scale));
		}
		
		if (carType == 0)
		{
			float scaledHeight = carHeight * 0.8F;
			Graphics.drawImage(bodyTexture, (int)(Camera.offsetX + dx * Camera.scale), (int)(Camera.offsetY + (dy - (scaledHeight / 2.0F)) * Camera.scale));
		}
			
		// A wheel is placed relative to the body's scaled half width, then shifted by its offset
		// plus half its size, all scaled by 0.8. For car index 0 the front wheel lands at dx −
		// 204.8 + 0.8 × (86 + 32) = dx − 110.4.
		float frontX = (dx - ((carWidth / 2.0F) * 0.8F)) + (frontWheelX + (frontWheelSize / 2.0F)) * 0.8F;
		// Vertically, for car index 0: dy − 204.8 + 0.8 × (174 + 32) = dy − 40.
		float frontY = (dy - ((carHeight) * 0.8F)) + (frontWheelY + (frontWheelSize / 2.0F)) * 0.8F;
		Graphics.drawImage(frontWheelTextures[wheelFrame], (int)(Camera.offsetX + frontX * Camera.scale), (int)(Camera.offsetY + frontY * Camera.scale));

		float rearX = (dx - ((carWidth / 2.0F) * 0.8F)) + (rearWheelX + (rearWheelSize / 2.0F)) * 0.8F;
		float rearY = (dy - ((carHeight) * 0.8F)) + (rearWheelY + (rearWheelSize / 2.0F)) * 0.8F;
		Graphics.drawImage(rearWheelTextures[wheelFrame], (int)(Camera.offsetX + rearX * Camera.scale), (int)(Camera.offsetY + rearY * Camera.scale));
	} 
	
	/**
	 * Created in setUp and replaced on each call, so every reference to it must come after setUp.
	 */
	CarSimulator simulator; 
	
	private float startX;
	float posX;
	private float startY;
	
	private float rearSpin;
	private float frontSpin;
	private int elapsedTicks;
	
	private Image bodyTexture;
	private Image[] rearWheelTextures;
	private Image[] frontWheelTextures;
	
	private float rearWheelSize;
	private float carWidth;
	private float carHeight;
	private float frontWheelSize;
	private float frontWheelX;
	private float frontWheelY;
	private float rearWheelX;
	private float rearWheelY;
	private float pivotOffset;
	/**
	 * Index 0 to 2 into both wheel image arrays, chosen in update.
	 */
	private int wheelFrame;
	private float bodyHeight;
	/**
	 * Chooses the body drawing branch in draw and is 0 or 1 for every index handled in setUp.
	 */
	private int carType;
}
