/*
 * Checks WinterService and the broadcasts around it. Screen-off opens WinterLock; a call stops the
 * service, and the call's end starts it again. Only the service live when the call ended is
 * restarted. Boot starts the service only when lock_enable is true in the default prefs. send()
 * runs the main looper after each broadcast so receivers act before the check. nextService() takes
 * one entry at a time from the queue of started services.
 */
package com.dordador.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class WinterServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling lets registered receivers handle the broadcast before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String nextService() {
		// Each call removes one started service from the queue; it returns null once the queue is
		// empty.
		Intent started = shadowOf(app).getNextStartedService();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void screenOffOpensTheLockScreenAndScreenOnDoesNot() {
		// The service must be started for its receivers to register.
		Robolectric.buildService(WinterService.class).create().startCommand(0, 1);
		send(Intent.ACTION_SCREEN_ON);
		assertNull(shadowOf(app).getNextStartedActivity());
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(WinterLock.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCallStopsTheServiceAndIdleBringsItBack() {
		WinterService service = Robolectric.buildService(WinterService.class).create().startCommand(0, 1).get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
		// Cleared so only a restart caused by the call is counted.
		shadowOf(app).clearStartedServices();
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Off the hook, the service stops itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
		// Nothing is restarted while the call goes on.
		assertNull(nextService());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(WinterService.class.getName(), nextService());
	}

	@Test
	public void aCallEndRestartsOnlyTheLatestServiceAndNoneStoppedOutsideACall() {
		ServiceController<WinterService> first = Robolectric.buildService(WinterService.class).create().startCommand(0, 1);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) first.get().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// The first service is destroyed in the middle of a call, so the call's end must not
		// restart it.
		first.destroy();
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		ServiceController<WinterService> second = Robolectric.buildService(WinterService.class).create().startCommand(0, 1);
		// Cleared so only the second service's restart is counted.
		shadowOf(app).clearStartedServices();
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(WinterService.class.getName(), nextService());
		// One restart for one call: the destroyed first service adds none.
		assertNull(nextService());
		// the lock turned off stops it outside a call
		second.destroy();
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Destroyed outside a call, the service is not started again when the next call ends.
		assertNull(nextService());
	}

	@Test
	public void bootStartsTheLockServiceOnlyWhenTheLockIsOn() {
		send(Intent.ACTION_BOOT_COMPLETED);
		// With lock_enable unset, the boot broadcast starts nothing.
		assertNull(nextService());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_enable", true).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(WinterService.class.getName(), nextService());
	}
}
