package dormerix.car;

import dormerix.view.Camera;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Car {
	public final void setUp(int carIndex, float x, float y, boolean enabled)
	{
		simulator = new CarSimulator();
		simulator.init();
		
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
			bodyX = bodyX + 64f;
			bodyY = bodyY + 86f;
			rearWheelX = rearWheelX + 174f;
			wheelSize = wheelSize + 64f;
			frontWheelX = frontWheelX + 383f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 74f;
			bodyY = bodyY + 80f;
			rearWheelX = rearWheelX + 162f;
			wheelSize = wheelSize + 74f;
			frontWheelX = frontWheelX + 386f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 64f;
			bodyY = bodyY + 97f;
			rearWheelX = rearWheelX + 174f;
			wheelSize = wheelSize + 64f;
			frontWheelX = frontWheelX + 376f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 92f;
			bodyY = bodyY + 67f;
			rearWheelX = rearWheelX + 155f;
			wheelSize = wheelSize + 92f;
			frontWheelX = frontWheelX + 344f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 80f;
			bodyY = bodyY + 78f;
			rearWheelX = rearWheelX + 156f;
			wheelSize = wheelSize + 70f;
			frontWheelX = frontWheelX + 375f;
			frontWheelY = rearWheelX;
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
			frontWheelTextures[0] = ImageLoader.load("/gameplay/cars/car6/wheel_11.png");
			frontWheelTextures[1] = ImageLoader.load("/gameplay/cars/car6/wheel_22.png");
			frontWheelTextures[2] = ImageLoader.load("/gameplay/cars/car6/wheel_33.png");
			
			carWidth = 512f;
			carHeight = 256f;
			bodyX = bodyX + 66f;
			bodyY = bodyY + 85f;
			rearWheelX = rearWheelX + 180f;
			wheelSize = wheelSize + 66f;
			frontWheelX = frontWheelX + 370f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 75f;
			bodyY = bodyY + 84f;
			rearWheelX = rearWheelX + 170f;
			wheelSize = wheelSize + 70f;
			frontWheelX = frontWheelX + 372f;
			frontWheelY = frontWheelY + 173f;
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
			bodyX = bodyX + 95f;
			bodyY = bodyY + 68f;
			rearWheelX = rearWheelX + 157f;
			wheelSize = wheelSize + 95f;
			frontWheelX = frontWheelX + 362f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 103f;
			bodyY = bodyY + 62f;
			rearWheelX = rearWheelX + 155f;
			wheelSize = wheelSize + 103f;
			frontWheelX = frontWheelX + 370f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 75f;
			bodyY = bodyY + 60f;
			rearWheelX = rearWheelX + 161f;
			wheelSize = wheelSize + 75f;
			frontWheelX = frontWheelX + 372f;
			frontWheelY = rearWheelX;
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
			bodyX = bodyX + 60f;
			bodyY = bodyY + 88f;
			rearWheelX = rearWheelX + 177f;
			wheelSize = wheelSize + 60f;
			frontWheelX = frontWheelX + 374f;
			frontWheelY = rearWheelX;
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
				bodyX = bodyX + 72f;
				bodyY = bodyY + 91f;
				rearWheelX = rearWheelX + 164f;
				wheelSize = wheelSize + 72f;
				frontWheelX = frontWheelX + 349f; 
				frontWheelY = rearWheelX;
				pivotOffset = 0f;
				bodyHeight = 206f;
				carType = 0;
			}		
		}			
		startX = x;
		posX = x;
		startY = y;
		rearSpin = 0.0f;
		frontSpin = 0.0f; 
	}
	
	public final int getSpeed() 
	{ 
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
	
	public final void reset() 
	{
		elapsedTicks = 0;
		simulator.shiftGear();
		rearSpin = 0.0F;
		frontSpin = 0.0F;
	}
	
	public final int getElapsedTime() 
	{ 
		return simulator.getDistance(); 
	}
	
	public final void accelerate()
	{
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
		if (!simulator.isStarted())
		{
			simulator.setThrottle(flag);
		}
	}
	
	public final int getRaceStatus() 
	{ 
		return simulator.activateBoost(); 
	}
	
	public final void update(int elapsedMillis)
	{
		elapsedTicks += elapsedMillis;
		
		float moved = simulator.step(elapsedMillis / 1000.0F);
		posX += moved;   	
		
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
		    
		rearSpin += (moved / wheelSize) * 3F;
		
		if (rearSpin >= 360F)
		{
		    rearSpin -= 36F;
		}
		
		frontSpin += (moved / bodyX) * 3F;
		
		if (frontSpin >= 360F)
		{
		    frontSpin -= 36F;
		}    
		
		if (posX - startX >= PlayerProgress.trackLength)
		{
			Car car = this;
			
			if (!simulator.enabled && !car.simulator.isFinished())
			{
				PlayerProgress.recordFinish();
			}
			
			car.simulator.finish();
		}
	}
	
	public final void draw()
	{
		float dx = (posX - Camera.x);
		float dy = (startY - Camera.y);
		
		if (carType == 1)
		{
			float scaledHeight = (float)carHeight * 0.8F;
			Graphics.drawImage(bodyTexture, (int)(Camera.offsetX + dx * Camera.scale), (int)(Camera.offsetY + (dy - (scaledHeight / 2.0F)) * Camera.scale));
		}
		
		if (carType == 0)
		{
			float scaledHeight = (float)carHeight * 0.8F;
			Graphics.drawImage(bodyTexture, (int)(Camera.offsetX + dx * Camera.scale), (int)(Camera.offsetY + (dy - (scaledHeight / 2.0F)) * Camera.scale));
		}
			
		float frontX = (dx - ((carWidth / 2.0F) * 0.8F)) + (bodyY + (bodyX / 2.0F)) * 0.8F;
		float frontY = (dy - ((carHeight) * 0.8F)) + (rearWheelX + (bodyX / 2.0F)) * 0.8F;
		Graphics.drawImage(frontWheelTextures[wheelFrame], (int)(Camera.offsetX + frontX * Camera.scale), (int)(Camera.offsetY + frontY * Camera.scale));

		float rearX = (dx - ((carWidth / 2.0F) * 0.8F)) + (frontWheelX + (wheelSize / 2.0F)) * 0.8F;
		float rearY = (dy - ((carHeight) * 0.8F)) + (frontWheelY + (wheelSize / 2.0F)) * 0.8F;
		Graphics.drawImage(rearWheelTextures[wheelFrame], (int)(Camera.offsetX + rearX * Camera.scale), (int)(Camera.offsetY + rearY * Camera.scale));
	} 
	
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
	
	private float wheelSize;
	private float carWidth;
	private float carHeight;
	private float bodyX;
	private float bodyY;
	private float rearWheelX;
	private float frontWheelX;
	private float frontWheelY;
	private float pivotOffset;
	private int wheelFrame;
	private float bodyHeight;
	private int carType;
}
