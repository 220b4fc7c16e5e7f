/*
 * Shows promotion pages in a full-screen WebView. It reads the page kind from the static
 * ActivityStatus, builds the view through PromotionHelper and picks the base URL used for later
 * reloads. It always sets RESULT_OK with its own intent. On a configuration change it recomputes
 * the width and reloads the HTML held by the helper's JavaScript interface.
 */
package com.melrerel.open.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

public class PromotionActivity extends Activity {
	public static int ActivityStatus = PromotionConfig.moreGameStatus;
	//1 - moreGamesPath 2 - hotGamesPath 
	
	protected String URL= PromotionConfig.baseUrl;
	
	private WebView webView = null;
	
    public void SetViewWidth(){
        DisplayMetrics dm = new DisplayMetrics(); //获取屏幕分辨率以测定弹出窗口大小
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        Configuration config = getResources().getConfiguration();
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        	// Landscape uses the larger screen side, e.g. 800 for an 800x480 display, whichever
        	// way the metrics report it.
        	PromotionHelper.webViewClient.viewWidth = (dm.widthPixels >= dm.heightPixels ? dm.widthPixels : dm.heightPixels);
        }
        else if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
        	// Portrait uses the smaller side, e.g. 480 for the same display.
        	PromotionHelper.webViewClient.viewWidth = (dm.widthPixels >= dm.heightPixels ? dm.heightPixels  :dm.widthPixels);
        }
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SetViewWidth();
		webView.loadDataWithBaseURL(URL, PromotionHelper.jsInterface.getHtml(), "text/html", "utf-8", null);
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
        webView = PromotionHelper.buildWebView(this, ActivityStatus, intent);
        
        if(ActivityStatus == PromotionConfig.moreGameStatus) {
        	URL = PromotionConfig.baseUrl + PromotionConfig.moreGamesPath;
        }
        else if(ActivityStatus == PromotionConfig.hotGameStatus){
        	URL = PromotionConfig.baseUrl + PromotionConfig.hotGamesPath;
        }
        // An innerHtml extra overrides the page kind and points the base URL at the toast list
        // page.
        if(intent != null && intent.getStringExtra("innerHtml") != null){
        	URL = PromotionConfig.baseUrl + PromotionConfig.toastListPath;
        }
        
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The width goes into the helper's shared web view client, after the view has been built
        // and set as content.
        SetViewWidth();
        
        setResult(Activity.RESULT_OK, this.getIntent());
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
