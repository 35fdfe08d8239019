/*
 * This is the game-over activity. It computes the round's hit percentage, merges it with the saved
 * record for the current mode, writes the merged record back to the "grade" preferences and shows
 * both in a text view. Each mode uses its own key (ANY_TYPE, TEN_TYPE or TIME_TYPE), whose value
 * holds three space-terminated fields: best score, total shots and total hit percentage.
 * loadRecord fills mostScore, totalCount and totalRate, and onCreate then updates and saves them.
 * The round's score and shot count come from shared static state and are zeroed at the end of
 * onCreate. The buttons and the back key finish the activity with result code 1 and an intent
 * whose msg extra is 0 to play again or 1 to exit.
 */
package com.renritia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.goodluck.BasketballActivity;
import com.android.goodluck.GameSettings;
import com.android.goodluck.R;
import com.lannonia.scene.GameState;

import java.math.BigDecimal;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

public class OverView extends Activity implements View.OnClickListener {

	TextView tv;
	/**
	 * This holds a percentage (hits per shot × 100, rounded to 2 decimals). It stays 0.0 when the
	 * round had no shots.
	 */
	double shootRate = 0.0;
	int mostScore;
	int totalCount;
	double totalRate;

	// 解析 "最高得分 总投球数 总命中率 " 格式的记录，并与本局成绩合并
	public void loadRecord(String rateString) {
		// onCreate passes the literal "null" as the preference default, so a mode with no saved
		// record takes the else branch.
		if (!rateString.equals("null")) {
			String fields[] = new String[3];
			int i = 0;
			String field = "";
			int pos = 0;
			// A field is stored only when a space ends it, so text after the last space is
			// dropped. A fourth field wraps into fields[0]. Fewer than three fields leaves an entry
			// null, and parseInt then throws.
			while (pos < rateString.length()) {
				if (rateString.charAt(pos) == ' ') {
					fields[i] = field;
					field = "";
					i = (i + 1) % fields.length;
					pos++;
				} else {
					field += rateString.charAt(pos);
					pos++;
				}
			}
			mostScore = Integer.parseInt(fields[0]);
			totalCount = Integer.parseInt(fields[1]) + GameState.shotCount;
			// With zero total shots this avoids dividing by zero; totalRate stays 0 after the ×100
			// below.
			if (totalCount == 0) {
				totalRate = 0.0;
			} else {
				// The stored percentage is turned back into a hit count, this round's hits are
				// added, and the sum is divided by all shots. Example: stored "8 20 40.0 ", score
				// 3, shotCount 10 gives totalCount 30 and (0.4*20+3)/30 = 0.3667, which is rounded
				// to 36.67 below.
				totalRate = (Double.parseDouble(fields[2]) / 100 * Integer
						.parseInt(fields[1]) + GameSettings.score)
						/ totalCount;
			}
			
			totalRate = new BigDecimal(totalRate*100).setScale(2, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
		}

		else {
			// shootRate is already a percentage here, so it is not multiplied by 100. This relies
			// on onCreate computing shootRate before it calls loadRecord.
			mostScore = GameSettings.score;
			totalCount = GameState.shotCount;
			totalRate = new BigDecimal(shootRate).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
		}

	}

	@Override
    public void onClick(View v) {

		// "Again" shows a full-screen ad and starts a DelayThread. finish is not held back by that
		// thread, which runs separately.
		if (v.getId() == R.id.again) {

            //屏幕广告
            SpotManager.getInstance(this).showSpotAds(this);
			new DelayThread(OverView.this).start();
			Intent intent = new Intent();
			intent.putExtra("isFirst", false);
			intent.putExtra("msg", 0);
			this.setResult(1, intent);
			this.finish();
        }
		if (v.getId() == R.id.exit) {
			Intent intent = new Intent();
			intent.putExtra("isFirst", false);
			intent.putExtra("msg", 1);
			this.setResult(1, intent);
			this.finish();
        }
		// The offers wall opens over this screen; the activity stays open.
		if (v.getId() == R.id.imageOffer1) {
			OffersManager.getInstance(this).showOffersWall();
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setContentView(R.layout.game_over);
			
			// 创建 AdView 控件
            AdView adView = new AdView(this, AdSize.SIZE_320x50);
            // 将广告条加入到布局中
            LinearLayout layout = findViewById(R.id.adLayout);
            layout.addView(adView);
            
			Toast toast = Toast.makeText(this, "游戏结束了哦！", 1000);
			toast.show();
			// Normal mode always counts as 10 shots, so the rate is score/10. For example, score 7
			// gives 70.0.
			if (BasketballActivity.mode == GameSettings.modeNormal){
				GameState.shotCount = 10;
			}
			tv = findViewById(R.id.textView);
			String line1 = "";
            String line2 = "";
            String record = "";
			// No shots means no rate; shootRate keeps its initial 0.0.
			if (GameState.shotCount == 0){
				shootRate = new BigDecimal(shootRate).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
			}
			else{
				shootRate =  (double)GameSettings.score / GameState.shotCount;
				System.out.println("rate:"+shootRate);
				// Example: score 3 from 7 shots gives 0.428571…, which becomes 42.86 after ×100
				// and HALF_UP rounding.
				shootRate = new BigDecimal(shootRate*100).setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				
			}
			if (BasketballActivity.mode == GameSettings.modeChallenge){
				line1 = "美女陪练模式";
                loadRecord(getSharedPreferences("grade", Context.MODE_PRIVATE)
                        .getString("ANY_TYPE", "null"));
                // In challenge mode a new record is reported if the round's rate beats the stored
                // overall rate, or if the score reached the previous best.
                if (GameSettings.score >= mostScore)
					mostScore = GameSettings.score;
				if (shootRate > totalRate || GameSettings.score >= mostScore)
					line2 = "你真棒，又破记录了！";
                else
					line2 = "还要继续努力哦！";
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "grade", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
				// The trailing space is required because loadRecord stores a field only when a
				// space follows it. Example value: "12 30 36.67 ".
				record = mostScore + " " + totalCount + " " + totalRate + " ";
                editor.putString("ANY_TYPE", record);
				// commit writes the record synchronously. The clear that follows only affects a
				// later commit on this editor, and none comes, so the saved record stays.
				editor.commit();
				editor.clear();
            }
			if (BasketballActivity.mode == GameSettings.modeNormal){
				line1 = "十佳球模式";
				// totalCount below adds this 10 to the stored shot total, regardless of how many
				// balls were thrown.
				GameState.shotCount = 10;
                loadRecord(getSharedPreferences("grade", Context.MODE_PRIVATE)
                        .getString("TEN_TYPE", "null"));
                if (GameSettings.score >= mostScore) {
					line2 = "你真棒，又破记录了！";
					mostScore = GameSettings.score;
				}
                else
					line2 = "还要继续努力哦！";
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "grade", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
				record = mostScore + " " + totalCount + " " + totalRate + " ";
                edit.putString("TEN_TYPE", record);
				edit.commit();
				edit.clear();

				}
			if (BasketballActivity.mode == GameSettings.modeTimed){
				line1 = "限时投篮模式";
				loadRecord(getSharedPreferences("grade", Context.MODE_PRIVATE)
                        .getString("TIME_TYPE", "null"));
                if (GameSettings.score >= mostScore) {
					line2 = "你真棒，又破记录了！";
					mostScore = GameSettings.score;
				} else
					line2 = "还要继续努力哦！";
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "grade", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
				record = mostScore + " " + totalCount + " " + totalRate + " ";
                edit.putString("TIME_TYPE", record);
				edit.commit();
				edit.clear();

			}
			// The text shows this round's values (score, shots, rate) followed by the merged
			// totals for the mode.
			String str = line2 + "\n" + "你在" + line1 + "中\n" + "    当前得分："
					+ GameSettings.score + "\n" + "    当前投球数："
					+ GameState.shotCount + "\n" + "    命中率：" + shootRate
					+ "%\n" + "    最高得分：" + mostScore + "\n" + "    总投球数："
					+ totalCount + "\n" + "    总命中率：" + totalRate + "%\n";
			tv.setText(str);
			// Resetting the shared counters makes the next round start from zero. Any code reading
			// them after this point sees 0.
			GameSettings.score = 0;
			GameState.shotCount = 0;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();
			intent.putExtra("isFirst", false);
			intent.putExtra("msg", 1);
			this.setResult(1, intent);
			this.finish();
			break;
		default:
			break;
		}
		// Back still finishes with msg 1, but returning false reports the key as not consumed.
		return false;
	}

}
