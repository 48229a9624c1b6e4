package mld;

import robocode.AdvancedRobot;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class LittleBlackBook extends AdvancedRobot
{
	// Control variables
	private static final double MOVE_DISTANCE = 240;
	private static final double NON_RAND = .15;
	private static final double PREFERRED_RANGE = 160;
	private static final double CLOSE_FCT = 108000;
	private static final int MOVE_RANGE_VAL = 3*10000;
	private static final int OSCO = 10000*3;
	private static final int STRA = 0;
	private static final int RND1 = 13500;
	private static final double BULLET_POWER = 2.4999;
	private static final double BULLET_SPEED = 12.500300000000001;
	private static final double GF_BULLET_FACTOR = 0.814333;
	// Enemy names followed by their guess factor bins, stored as characters
	// (first the entry for enemies not in the book, at index -1 + MAX_NAME_LEN)
	private static String guessBucket =
		"                                   " + (char) RND1 + "\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26\26" +
		"sample.Walls                        " + (char) STRA + "\35\41\42\44\45\46\46\47\47\47\50\50\50\50\50\50\50\50\50\50\50\50\50" +
		"sample.SpinBot                      " + (char) STRA + "\17\23\22\20\12\12\12\13\2\3\ufffe\ufffe\ufffd\ufffd\3\ufffd\ufffe\ufffe\ufffe\ufffe\ufffe\ufffe\ufffe";
	private static final int MAX_NAME_LEN = 36;
	private static final int GF_BIN_SIZE = 40;
	// Guess factor bin to gun angle conversion factor
	private static final double GF_BIN_TO_ANGLE = 0.016286659999999998;
	private static final double DISTANCE_DIVISOR = PREFERRED_RANGE;

	// Fields
	// Basic stuff
	private static double enemyEnergy;

	// Doesn't make sense to keep track of per enemy.
	private static double moveDir = MOVE_DISTANCE;

	// Most vars can be overwritten without much harm
	private static int avgVelocity;


	public void run() {
		setAdjustGunForRobotTurn(true);
		// This only moves the radar, then defers the next time
		//	the code runs until a scan event occurs.
		turnRadarRightRadians(Double.POSITIVE_INFINITY);
	}

	public void onScannedRobot (ScannedRobotEvent e)
	{
//Basic data gather
		double distance = e.getDistance();
		double bearing = e.getBearingRadians();
		int index;

//Gun Guessfactor index
// Make sure we have space for each letter of the enemy's name
		index = guessBucket.indexOf(e.getName()) + MAX_NAME_LEN;
//Radar
		setTurnRadarLeftRadians(getRadarTurnRemaining());
// OOOO Movement
//Dodge
		if (enemyEnergy > (enemyEnergy = e.getEnergy())) {
			//Dodge Change
			setAhead((moveDir *= Math.signum(Math.random() * MOVE_RANGE_VAL - guessBucket.charAt(index))) * (Math.random() + NON_RAND)
				);
		}

//Gun start
		// Set power, don't bother altering it if we use it again before we can fire again (picking the right power for next
		// tick is incorrect anyway because our energy might change if we hit a wall or a bullet)
		setFire(BULLET_POWER);

// OOOO Guess factor gun
//Guessbucket
		// Running average of enemy speed
		avgVelocity = avgVelocity / 2 + (int) (e.getVelocity()*10);

		// Perform movement based on enemy's position, but set gun based on the movement
		setTurnRightRadians(Math.cos(bearing - (distance-PREFERRED_RANGE)*moveDir/CLOSE_FCT));

		bearing += getHeadingRadians();
		
		// indexAndName + relevant index table + distance bin
		// power to GuessFactor (guess factor to bin) conversion factor
		setTurnGunRightRadians(
			Utils.normalRelativeAngle(bearing - getGunHeadingRadians() +
						// Stored bin value, read as a signed short
						(short) guessBucket.charAt(index + (int)(distance/GF_BIN_SIZE)) *
						GF_BIN_TO_ANGLE *
						// Absolute orbital direction, which is -1*absolute perpendicular direction
						// Multiplying by a Math.signum is equivalent to conditional negation.
						Math.signum(avgVelocity) * Math.sin(e.getHeadingRadians() - bearing))
		);
	}

	public void onHitWall (HitWallEvent e)
	{
		setAhead(moveDir = -moveDir);
	}	
}
