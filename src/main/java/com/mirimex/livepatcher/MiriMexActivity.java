package com.mirimex.livepatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class MiriMexActivity extends Activity {

	private CheckBox hlth, uprop, ustri, unFly, unBuls, nRel, dual, qps, els, mmp, ios, nodt, mbombt, cic, spd, bulspd ;
	private CheckBox range, dspray, instws, grav, awlas, nokb, nokg, respt, hidew, anyms, hfp, elp, attpa;
	private TextView bultext, zoomtext, skillstext, spctext;
	private SeekBar oneDead, zoom, skills, spc;
	private PatchManager pm;
	private Spinner gun1, gun2, bomb, bomb2, fbomb, anywl, abroct, absaw, cicon, customs, sargun;
	public static int custom_server = 0;
	private String ver = "1.5";
	public static boolean isQPM = false;
	static MiriMexActivity act;
	
	static void CopyMods(String dataDir)
	{	
		 try
		 {
			 cdir(dataDir + "/files/.chartboost/js/");
	         if(!new File( dataDir+ "/files/.chartboost/js/libt.so").exists())
	         {
	        	FileInputStream inputStream = new FileInputStream(dataDir + "/lib/libcocos2dcpp.so");
				FileOutputStream outputStream = new FileOutputStream(dataDir + "/files/.chartboost/js/libt.so");
				FileChannel src = inputStream.getChannel();
				FileChannel dest = outputStream.getChannel();
				if(src.transferTo(0L, src.size(), dest) != src.size()) throw new IOException("Partial copy of the engine library");
				inputStream.close();
				outputStream.flush();
				outputStream.close();
	         }
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
			 new File(dataDir + "/files/.chartboost/js/libt.so").delete();
		 }
	}
	
	private static void cdir(String path)
	{
		 File f = new File(path);
		 if(!f.exists())
		 {
			 f.mkdirs();
		 }
	}
	
	static boolean getBool(String key)
	{
		return act.getSharedPreferences("mirimex", Context.MODE_PRIVATE).getBoolean(key, false);
	}
	
	private int getID(String id)
	{
		return getResID(id, "id");
	}
	
	private int getLayout(String name)
	{
		return getResID(name, "layout");
	}
	
	private int getResID(String name, String type)
	{
		return getResources().getIdentifier(name, type, getPackageName());
	}
	
	static void setBool(String key, boolean value)
	{
		act.getSharedPreferences("mirimex", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
	
	int getInt(String key)
	{
		return getSharedPreferences("mirimex", Context.MODE_PRIVATE).getInt(key, 0);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 1) {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
				startService(new Intent(MiriMexActivity.this, FloatingActivity.class));
			} else {
				Toast.makeText(this, "Please allow this permission, so LivePatcher could be drawn.", Toast.LENGTH_LONG).show();
			}
		} 
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		if(pm != null)
			pm.Close();
	}
	
	public void onBackPressed()
	{
		super.onBackPressed();
		FloatingActivity.isUIShow = false;
		this.moveTaskToBack(true);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		act = this;
		setContentView(getLayout("activity_mirimex_live"));
		
		FloatingActivity.isUIShow = true;

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			if(!Settings.canDrawOverlays(this)){
				Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(i, 1);
			} else {
				if(!FloatingActivity.isSRun) {
					startService(new Intent(MiriMexActivity.this, FloatingActivity.class));
				}
			}
		} else {
			if(!FloatingActivity.isSRun) {
				startService(new Intent(MiriMexActivity.this, FloatingActivity.class));
			}
		}
		
		CopyMods(getApplicationInfo().dataDir);
		
		// All finding views
		try {
			
			((TextView) findViewById(getID("tv"))).setText("MMSuperPatcher v" + ver);
			((TextView) findViewById(getID("tv2"))).setText("Made By Example Studio");
			
			hlth = (CheckBox) findViewById(getID("hlth"));
			uprop = (CheckBox) findViewById(getID("Uprop"));
			ustri = (CheckBox) findViewById(getID("Ustri"));
			unFly = (CheckBox) findViewById(getID("UFly"));
			unBuls = (CheckBox) findViewById(getID("UnBuls"));
			grav = (CheckBox) findViewById(getID("AGrav"));
			bultext = (TextView) findViewById(getID("oneDeadtext"));
			zoomtext = (TextView) findViewById(getID("zoomtext"));
			skillstext = (TextView) findViewById(getID("skillstext"));
			spctext = (TextView) findViewById(getID("spctext"));
			oneDead = (SeekBar) findViewById(getID("oneDead"));
			zoom = (SeekBar) findViewById(getID("zoom"));
			skills = (SeekBar) findViewById(getID("skills"));
			spc = (SeekBar) findViewById(getID("spc"));
			nRel = (CheckBox) findViewById(getID("NRel"));
			dual = (CheckBox) findViewById(getID("Dual"));
			awlas = (CheckBox) findViewById(getID("alaser"));
			respt = (CheckBox) findViewById(getID("respt"));
			nokb = (CheckBox) findViewById(getID("nokb"));
			nokg = (CheckBox) findViewById(getID("nokg"));
			ios = (CheckBox) findViewById(getID("iossym"));
			cic = (CheckBox) findViewById(getID("cic"));
			spd = (CheckBox) findViewById(getID("spd"));
			bulspd = (CheckBox) findViewById(getID("bulspd"));
			range = (CheckBox) findViewById(getID("range"));
			nodt = (CheckBox) findViewById(getID("nodt"));
			mbombt = (CheckBox) findViewById(getID("mbombt"));
			dspray = (CheckBox) findViewById(getID("dspray"));
			instws = (CheckBox) findViewById(getID("instws"));
			qps = (CheckBox) findViewById(getID("qps"));
			els = (CheckBox) findViewById(getID("els"));
			mmp = (CheckBox) findViewById(getID("mmp"));
			hidew = (CheckBox) findViewById(getID("hidew"));
			anyms = (CheckBox) findViewById(getID("anyms"));
			hfp = (CheckBox) findViewById(getID("hfp"));
			elp = (CheckBox) findViewById(getID("elp"));
			attpa = (CheckBox) findViewById(getID("attpa"));
			gun1 = (Spinner) findViewById(getID("gun1"));
			gun2 = (Spinner) findViewById(getID("gun2"));
			bomb = (Spinner) findViewById(getID("bomb"));
			bomb2 = (Spinner) findViewById(getID("bomb2"));
			fbomb = (Spinner) findViewById(getID("fbomb"));
			anywl = (Spinner) findViewById(getID("anywl"));
			abroct = (Spinner) findViewById(getID("abroct"));
			absaw = (Spinner) findViewById(getID("absaw"));
			cicon = (Spinner) findViewById(getID("cicon"));
			customs = (Spinner) findViewById(getID("customs"));
			sargun = (Spinner) findViewById(getID("sargun"));
			Button b1 = (Button) findViewById(getID("b1"));
			if(new File(getApplicationInfo().dataDir + "/files/.chartboost/js/libt.so").exists())
				pm = new PatchManager(new RandomAccessFile(getApplicationInfo().dataDir + "/files/.chartboost/js/libt.so", "rw"));
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if(pm != null)
						pm.Close();
					if(FloatingActivity.isSRun) {
						stopService(new Intent(MiriMexActivity.this, FloatingActivity.class));
					}
					finish();
				}
			});
			if(pm == null)
				throw new FileNotFoundException("The engine library was not copied");
			onPatch();
			onRead();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "App Problem - Error 'onCreate' :(", Toast.LENGTH_LONG).show();
		}
	}
	
	public void onPatch()
	{
		try {
			pm.commonPatch();
			
			hlth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.UHealth(isChecked);
				}
			});
			
			uprop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.UPropack(isChecked);
				}
			});
			
			ustri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.UStore(isChecked);
				}
			});
			
			unFly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.UFly(isChecked);
				}
			});
			oneDead.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					pm.OneDead(progress, bultext);
				}
				
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}
				
				public void onStopTrackingTouch(SeekBar seekBar)
				{
				}
			});
			skills.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					pm.Skills(progress, skillstext);
				}
				
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}
				
				public void onStopTrackingTouch(SeekBar seekBar)
				{
				}
			});
			spc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					pm.SPR(progress, spctext);
				}
				
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}
				
				public void onStopTrackingTouch(SeekBar seekBar)
				{
				}
			});
			gun1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.Gun1(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			gun2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.Gun2(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			bomb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.Bomb(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			
			bomb2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.Bomb2(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			fbomb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.FBomb(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			anywl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.AnyWlobby(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			abroct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.AllBRocket(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			
			absaw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.AllBSaw(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			unBuls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.UAmmo(isChecked);
				}
			});
			nRel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.NoRel(isChecked);
				}
			});
			grav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Agrav(isChecked);
				}
			});
			dual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Anydual(isChecked);
				}
			});
			awlas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Aweplaser(isChecked);
				}
			});
			respt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Qrespt(isChecked);
				}
			});
			nokb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Nokillbomb(isChecked);
				}
			});
			nokg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Nokillgun(isChecked);
				}
			});
			ios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.IosSym(isChecked);
				}
			});
			nodt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Ndualt(isChecked);
				}
			});
			mbombt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.MbombT(isChecked);
				}
			});
			
			cic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Cic(isChecked);
				}
			});
			spd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Speed(isChecked);
				}
			});
			bulspd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Bulspeed(isChecked);
				}
			});
			zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{
					pm.Zoom(progress, zoomtext);
				}
				
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}
				
				public void onStopTrackingTouch(SeekBar seekBar)
				{
				}
			});
			range.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Range(isChecked);
				}
			});
			dspray.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.Dspray(isChecked);
					if(isChecked)
					{
						unBuls.setChecked(true);
						nRel.setChecked(true);
						els.setChecked(false);
						els.setEnabled(false);
					} else {
						els.setEnabled(true);
					}
				}
			});instws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.InsWepS(isChecked);
				}
			});
			
			cicon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.CustomI(position, MiriMexActivity.this);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			customs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.CustomV(position, MiriMexActivity.this);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
			
			qps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.QPServer(isChecked);
				}
			});
			els.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.EndlS(isChecked);
				}
			});
			mmp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.MagicMP(isChecked);
				}
			});
			hidew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.HideW(isChecked);
				}
			});
			anyms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.AMS(isChecked);
				}
			});
			hfp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.HideFP(isChecked);
				}
			});
			elp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.ELP(isChecked);
				}
			});
			attpa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					pm.AttPA(isChecked);
				}
			});
			sargun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					pm.SGun(position);
				}
				
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "App Problem - Error 'onPatch' :(", Toast.LENGTH_LONG).show();
		}
	}
	
	public void onRead() {
		try {
			pm.RUHealth(hlth);
			pm.RUPropack(uprop);
			pm.RUStore(ustri);
			pm.RUFly(unFly);
			pm.ROneDead(oneDead, bultext);
			pm.RSPR(spc, spctext);
			pm.RSkills(skills, skillstext);
			pm.RUAmmo(unBuls);
			pm.RNoRel(nRel);
			pm.RAgrav(grav);
			pm.RAnydual(dual);
			pm.RAweplaser(awlas);
			pm.RQrespt(respt);
			pm.RNokillbomb(nokb);
			pm.RNokillgun(nokg);
			pm.RIosSym(ios);
			pm.RCic(cic);
			pm.RSpeed(spd);
			pm.RBulspeed(bulspd);
			pm.RZoom(zoom, zoomtext);
			pm.RRange(range);
			pm.RNdualt(nodt);
			pm.RMbombT(mbombt);
			pm.RCustomI(cicon, MiriMexActivity.this);
			pm.RCustomV(customs, MiriMexActivity.this);
			pm.RQPServer(qps);
			pm.RGun1(gun1);
			pm.RGun2(gun2);
			pm.RBomb(bomb);
			pm.RBomb2(bomb2);
			pm.RFBomb(fbomb);
			pm.RAnyWlobby(anywl);
			pm.RAllBRocket(abroct);
			pm.RAllBSaw(absaw);
			pm.RDspray(dspray);
			pm.RInsWepS(instws);
			pm.REndlS(els);
			pm.RMagicMP(mmp);
			pm.RHideW(hidew);
			pm.RAMS(anyms);
			pm.RSGun(sargun);
			pm.RHideFP(hfp);
			pm.RELP(elp);
			pm.RAttPA(attpa);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "App Problem - Error 'onRead' :(", Toast.LENGTH_LONG).show();
		}
	}
	
	void setInt(String key, int value)
	{
		getSharedPreferences("mirimex", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

}
