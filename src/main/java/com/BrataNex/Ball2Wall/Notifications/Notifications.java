/*
 * Shows short hint toasts about particle settings and gift activation, each posted to the Android
 * UI thread, where toasts are created.
 */
package com.BrataNex.Ball2Wall.Notifications;

import android.widget.Toast;

import com.BrataNex.Ball2Wall.B2WMainActivity;
import com.BrataNex.Ball2Wall.ConfigUtil;

import org.cocos2d.nodes.CCDirector;

public class Notifications 
{
	public static void NotifyToParticles()
	{
		B2WMainActivity.app.runOnUiThread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				int level=ConfigUtil.GetIntegerFromConfig("levelToplay",1);
				int particleNotify=ConfigUtil.GetIntegerFromConfig(particleNotifyKey, 0);
				// The particle hint appears only on level 1 while the value under
				// particleNotifyKey is 0, which is also its default when unset.
				if(level==1 && particleNotify==0)
				{
					Toast.makeText(CCDirector.theApp, "Tune Settings->Particles for performance", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	public static void NotifyGiftWillUse()
	{
		B2WMainActivity.app.runOnUiThread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				Toast.makeText(CCDirector.theApp, "Item will be activated in level you play", Toast.LENGTH_LONG).show();
			}
		});
	}
	public static void NotifyParticleMayEffect()
	{
		B2WMainActivity.app.runOnUiThread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				Toast.makeText(CCDirector.theApp, "High rate of particles may slow down game!!!", Toast.LENGTH_LONG).show();
			}
		});
	}
	public static final String particleNotifyKey="particleNotify";
}
