package com.mirimex.livepatcher;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * A service, despite its name: while it runs, a "LivePatcher" button floats over other apps and
 * reopens the patcher when it is hidden.
 */
public class FloatingActivity extends Service {

	public static boolean isSRun = false;
	public static boolean isUIShow = false;
	private WindowManager windowManager;
	private Button button;

	public void onCreate()
	{
		super.onCreate();
		isSRun = true;
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		button = new Button(this);
		button.setText("LivePatcher");
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!isUIShow) {
					startActivity(new Intent(FloatingActivity.this, MiriMexActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.START;
		windowManager.addView(button, params);
	}

	public void onDestroy()
	{
		super.onDestroy();
		windowManager.removeView(button);
		isSRun = false;
	}

	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
