/*
 * Launches the app once under Robolectric and reports what it shows on standard output. main hands
 * the nested App class to JUnit, and its single test builds the launcher activity, advances the
 * main looper, then prints the activity class, any showing dialog, any started screen and the game
 * WebView's last URL. The exit code mirrors JUnit's verdict.
 */
package com.branefen.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric: launches the manifest's launcher activity, lets
 * the main looper run, and prints what the screen then shows. Not a test.
 */
public class Start {

	public static void main(String[] args) {
		// JUnitCore honours App's RobolectricTestRunner, so the Android environment exists only
		// inside start, never in main itself.
		Result result = JUnitCore.runClasses(App.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class App {

		@Test
		@SuppressWarnings("unchecked")
		public void start() throws Exception {
			Context app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The unchecked cast assumes the manifest's launcher component is an Activity class on
			// the test classpath.
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Advancing two seconds of looper time runs whatever the activity posted or delayed up
			// to then, so the prints below see its settled state.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			System.out.println("started: " + activity.getClass().getName());
			Dialog dialog = ShadowDialog.getLatestDialog();
			System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none"));
			Intent opened = shadowOf(activity).peekNextStartedActivity();
			System.out.println("screen opened: " + (opened == null ? "none" : opened.getComponent().getClassName()));
			// This cast assumes the launcher is GameActivity, and a null mWebView is reported as
			// not logged in rather than failing.
			WebView game = (WebView) ((GameActivity) activity).mWebView;
			System.out.println("game view loads: " + (game == null ? "nothing yet (not logged in)" : shadowOf(game).getLastLoadedUrl()));
		}
	}
}
