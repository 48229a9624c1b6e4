/*
 * Robocode tests that run a 10-round battle between LittleBlackBook and one sample robot, capture
 * the indexed results in a field through a completion listener, then assert on rounds won or
 * bullet damage.
 */
package mld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

public class LittleBlackBookTest
{
	/**
	 * Overwritten by each battle's completion callback; index 1 holds the enemy.
	 */
	private BattleResults[] results;

	// Runs 10 rounds of LittleBlackBook against one sample robot; results[0] is LittleBlackBook's
	private void battle(String enemy) {
		RobocodeEngine engine = new RobocodeEngine(new File("target/test-classes"));
		engine.addBattleListener(new BattleAdaptor() {
			public void onBattleCompleted(BattleCompletedEvent e) {
				results = e.getIndexedResults();
			}
		});
		// Passing true makes runBattle wait until the battle ends, so results is filled before
		// close and the assertions.
		engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(800, 600),
			engine.getLocalRepository("mld.LittleBlackBook*," + enemy)), true);
		engine.close();
	}

	@Test
	public void aimsWithTheBookAgainstAnEnemyInIt() {
		// With the default bins it wins 5 to 10 rounds, with its own every one
		battle("sample.Walls");
		assertEquals(10, results[0].getFirsts());
	}

	@Test
	public void aimsWithTheDefaultBinsAgainstAnEnemyNotInTheBook() {
		battle("sample.Crazy");
		assertTrue(results[0].getFirsts() >= 8);
	}

	@Test
	public void dodgesWhenTheEnemyFires() {
		battle("sample.Fire");
		// The enemy must deal under a quarter of LittleBlackBook's bullet damage; for example, 30
		// against 130 passes because 120 < 130.
		assertTrue(results[1].getBulletDamage() * 4 < results[0].getBulletDamage());
	}
}
