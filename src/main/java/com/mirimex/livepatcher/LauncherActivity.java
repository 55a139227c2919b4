package com.mirimex.livepatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.appsomniacs.da2.DA2Activity;

public class LauncherActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MiriMexActivity.CopyMods(getApplicationInfo().dataDir);
        System.load(getApplicationInfo().dataDir + "/files/.chartboost/js/libt.so");
        Toast.makeText(this, "!!Modded By Example Studio!!", Toast.LENGTH_LONG).show();
    	startActivity(new Intent(LauncherActivity.this, DA2Activity.class));
        finish();
    }
}
