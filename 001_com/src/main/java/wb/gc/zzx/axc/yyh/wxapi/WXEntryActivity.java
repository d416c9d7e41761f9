/*
 * Activity that creates a WeChat handler, hands itself to it, then finishes; later intents
 * reaching this instance go to the same handler.
 */
package wb.gc.zzx.axc.yyh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.libSocial.WeChat.WeChatActivityHandler;

public class WXEntryActivity extends Activity 
{
	private WeChatActivityHandler weChatActivityHandler = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		weChatActivityHandler = new WeChatActivityHandler();
		// 处理消息
		weChatActivityHandler.a(this);
		
		// Finishing right after the hand-off leaves no screen of this activity showing.
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		
		// The handler is only assigned in onCreate.
		if(weChatActivityHandler != null)
			weChatActivityHandler.a(intent);
	}
}
