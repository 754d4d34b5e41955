/*
 * Runs a true/false quiz screen: it fetches a random fact from a server, shows it, scores the
 * player's true or false tap, and then loads the next fact. onCreate reads the language
 * preference, starts looping background music, picks a random id with randomizeCounter and calls
 * getNewTF. getNewTF's background task stores the reply in q and shows its text through
 * writeQuestion. onResume maps the language name to id and calls changeTexts, which fills the
 * button labels, the feedback strings in answerLang, the loading strings in loadingQuestionText
 * and errorText. Each tap runs checkAnswer against q, then draws a new id and calls getNewTF
 * again.
 */
package com.evlevan.qdroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevan.qdroid.objects.JSONParser;
import com.evlevan.qdroid.objects.TFQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TrueFalse extends Activity implements OnClickListener, MediaPlayer.OnCompletionListener{
	/**
	 * GET endpoint; getNewTF sends it id and lang and reads status, fact and answer from the JSON
	 * reply.
	 */
	public static String URL_GET_TF = "http://www.quiz-server.example/quiz/gettf.php";
	
	private TFQuestion q;
	private String errorText = "There was some error, please contact support";	//english until changeTexts runs, after the first load
	int answer;				//user answer 
	int correctAnswer;
	/**
	 * Feedback strings set by changeTexts: index 0 for a correct answer, 1 when the player said
	 * false to a true fact (the fact text is appended after it), 2 when the player said true to a
	 * false fact.
	 */
	String[] answerLang;
	/**
	 * Progress dialog strings set by changeTexts: index 0 is the title, 1 the message while a
	 * question loads, 2 the message while the language changes. Until changeTexts has run, the
	 * entries are null.
	 */
	String[] loadingQuestionText;
	Typeface typeface;
	
	Random r ;
	Button[] options;
	Button tru, fals;
	TextView trufalstextV;
	
	MediaPlayer mp;
	String LANGUAGE;			//holds whatever preferred language is set with
	List<NameValuePair> param = new ArrayList<NameValuePair>();			//NameValuePair for json request
	/**
	 * Upper bound for the random question id; randomizeCounter picks from 1 up to this value.
	 */
	int totalQuestions = 50;
	ArrayList<Integer> count = new ArrayList<Integer>(); 				//not used
	long seeds;
	int tfCounter;				//counter used to randomly choose question from db
	
	JSONObject jsonO = new JSONObject();		//response gotten from php file during json request
	JSONParser jsonP = new JSONParser();
	String t;
	String f;
	/**
	 * Language code set in onResume (1 english, 2 bahdini, 3 kurmanji, 4 sorani) and read by
	 * changeTexts to pick the text set.
	 */
	int id;
	String trufals_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_true_false );
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		LANGUAGE = sp.getString("lang", "english");			//TODO use string resource "english" instead of raw text
		LANGUAGE = LANGUAGE.toLowerCase();
		typeface = Typeface.createFromAsset(getAssets(), "fonts/efflor.ttf");
		
		trufalstextV = findViewById(R.id.tfTextView);
		trufalstextV.setTypeface(typeface);
		trufalstextV.setTextSize(45.0f);
		trufalstextV.setTextColor(Color.BLACK);
		
		tru = findViewById(R.id.trueButton);
		fals = findViewById(R.id.falseButton);
		
		tru.setTypeface(typeface);
		tru.setTextSize(30.0f);
		tru.setTextColor(Color.BLACK);
		
		fals.setTypeface(typeface);
		fals.setTextColor(Color.BLACK);
		fals.setTextSize(30.0f);
		
		
		answerLang = new String[3];
		loadingQuestionText = new String[3];
		
		tru.setOnClickListener(this);	
		fals.setOnClickListener(this);
	
		r = new Random();
		// mp loops for the life of the activity; onPause pauses it, onResume starts it again and
		// onDestroy releases it.
		mp = MediaPlayer.create(TrueFalse.this, R.raw.mindfulofcoffee);
		mp.setLooping(true);
		mp.start();
		
		randomizeCounter();
		// This first load starts before onResume has called changeTexts, so its progress dialog
		// gets a null title and message.
		getNewTF();
	}
	
	public void getNewTF(){		
		new AsyncTask<Void, Void, Boolean> () {
			// One dialog per task: shown in onPreExecute on the UI thread and dismissed in
			// onPostExecute whatever the status, since doInBackground always returns true.
			ProgressDialog pDialog = new ProgressDialog(TrueFalse.this);
			
			@Override
			protected void onPreExecute(){
				pDialog.setTitle(loadingQuestionText[0]);
				pDialog.setMessage(loadingQuestionText[1]);
				pDialog.setIndeterminate(true);
				pDialog.show();
			}
			
			@Override
			public Boolean doInBackground(Void ... x) { 
				// The server picks the fact by this id and the lowercased language name. tfCounter
				// must be set before getNewTF runs. The list holds this request's pair of each only.
				param.clear();
				param.add(new BasicNameValuePair("id",String.valueOf(tfCounter)));			
				param.add(new BasicNameValuePair("lang",LANGUAGE));									//create param list

				// Runs on the background thread; jsonO is replaced by each reply, so it holds only
				// the latest response.
				jsonO = jsonP.makeHttpRequest(URL_GET_TF, "GET", param);
				Log.i("TESTING", ""+jsonO.toString());
				// status stays 0 when the reply has no readable status field, so that case takes
				// the error branch below.
				int status = 0;
				try {
					status = jsonO.getInt("status");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				
				// Only status 1 builds a new question. On any other status, q keeps the previous
				// question, and checkAnswer goes on scoring against it; before any question has
				// loaded, it scores nothing.
				if(status == 1){
					try {
						q = new TFQuestion();


						q.setqText(jsonO.getString("fact"));
						// The reply's answer is an int that checkAnswer compares with the tap
						// code, 1 for true and 0 for false.
						q.setAnswer(jsonO.getInt("answer"));


						writeQuestion();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else{	
					// toasts must be shown from the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TrueFalse.this, errorText, Toast.LENGTH_LONG).show();
						}
					});
				}
				return true;	
			}

			@Override
			protected void onPostExecute (Boolean b){
				pDialog.dismiss();
			}

		}.execute();
		
	}
	
	/**
	 * Called from getNewTF's background task, so the view update is posted to the UI thread rather
	 * than done directly.
	 */
	protected void writeQuestion(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				trufalstextV.setText(q.getqText());
			}
		});
	}

	@Override
	public void onResume(){
		super.onResume();
		mp.start();
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		LANGUAGE = sp.getString("lang", "english");		
		LANGUAGE = LANGUAGE.toLowerCase();
		Log.i("QDROID", LANGUAGE);
		
		// The preference is read again on every resume, so a language changed elsewhere is applied
		// when the player returns; the name is passed to the task as its only argument.
		new AsyncTask<String,Void,Boolean>(){
			ProgressDialog pDialog = new ProgressDialog(TrueFalse.this);
			
			@Override
			protected void onPreExecute(){
				pDialog.setTitle(loadingQuestionText[0]);
				pDialog.setMessage(loadingQuestionText[2]);
				pDialog.setIndeterminate(true);
				pDialog.show();
			}

			@Override
			protected Boolean doInBackground(String... pa) {
				// The four known names map to id 1 to 4; any other name leaves id unchanged, so
				// changeTexts reapplies the previous set, or, with id still 0, matches no case and
				// changes nothing.
				String LAN = pa[0];
				Log.i("QDROID","LAN = "+LAN);
				if(LAN.equalsIgnoreCase("english")){
					Log.i("QDROID",LANGUAGE);
					id = 1;
					
				}else if(LAN.equalsIgnoreCase("bahdini")){
					Log.i("QDROID",LANGUAGE);
					id = 2;
					
				}else if(LAN.equalsIgnoreCase("kurmanji")){
					Log.i("QDROID",LANGUAGE);
					id = 3;
					
				}else if(LAN.equalsIgnoreCase("sorani")){
					Log.i("QDROID",LANGUAGE);
					id = 4;
				}
				try {
					// The half-second pause runs off the UI thread, behind the progress dialog; if
					// the sleep is interrupted, changeTexts is skipped for this resume.
					Thread.sleep(500);
					changeTexts();

				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				
				return true;
			}
			
			@Override
			protected void onPostExecute(Boolean b){
				pDialog.dismiss();
			}
			
		}.execute(LANGUAGE);
	
	}

	@Override
	public void onPause(){
		super.onPause();
		mp.pause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		mp.release();
	}
	
	/**
	 * Called from onResume's background task, so all widget and string updates are posted to the
	 * UI thread. Cases 2 and 3 differ only in answerLang[2].
	 */
	public void changeTexts(){	
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switch(id){
				case 1:
					tru.setText("TRUE");
					fals.setText("FALSE");
					answerLang[0] ="Correct!";
					answerLang[1] ="Wrong! This is true\n";
					answerLang[2] ="Wrong! This is not true\n";
					loadingQuestionText[0] ="Please wait...";
					loadingQuestionText[1] ="Loading question"; 			 				
					loadingQuestionText[2] ="Changing language";
					
					// errorText is what getNewTF toasts on a status other than 1, so that message
					// follows the chosen language as well.
					errorText = "There was some error, please contact support";
					Log.i("QDROID","CAse1");
					break;

				case 2:
					tru.setText("Raste");
					fals.setText("We nîne");
					answerLang[0] = "Duriste!";
					answerLang[1] = "Nexêr! Eve raste:\n" ;
					answerLang[2] = "Nexêr! Eve ne raste\n";
					loadingQuestionText[0] ="Xo bigre bê zehmet...";
					loadingQuestionText[1] = "Pirsîyarê di nivîsît";
					loadingQuestionText[2] = "Zimanî durist diket";
					
					errorText = "Xeletîyek çêbo. Be zehmet kontakt bi birêvebirnê bike";
					Log.i("QDROID","CAse2");
					break;
					
				case 3:
					tru.setText("Raste");
					fals.setText("We nîne");
					answerLang[0] = "Duriste!";
					answerLang[1] = "Nexêr! Eve raste:\n" ;
					answerLang[2] = "Nexêr! Ev ne raste\n";
					loadingQuestionText[0] ="Xo bigre bê zehmet...";
					loadingQuestionText[1] = "Pirsîyarê di nivîsît";
					loadingQuestionText[2] = "Zimanî durist diket";
					errorText = "Xeletîyek çêbo. Be zehmet kontakt bi birêvebirnê bike";
					
					Log.i("QDROID","CAse3");
					break;
				case 4:
					tru.setText("Raste");
					fals.setText("We nîye");
					answerLang[0] = "Duriste!";
					answerLang[1] = "Nexêr! Ewe raste:\n" ;
					answerLang[2] = "Nexêr! Ewe we nîye\n";
					loadingQuestionText[0] ="Xo bigre bê zehmet...";
					loadingQuestionText[1] = "Prsîyarê di ênît";
					loadingQuestionText[2] = "Ziman egorît";
					errorText = "Xeletîyek bo. Be zehmet kontakt be birêvebirdin bike";
					
					Log.i("QDROID","CAse4");
					break;
					
				}
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
		// 1 stands for true and 0 for false, the same encoding as the server's answer field;
		// scoring uses the current q before the next fetch replaces it.
		if(v.getId()==R.id.trueButton){
			answer = 1;			
			checkAnswer(answer);
			randomizeCounter();
			getNewTF();
		} 			
		
		if(v.getId()==R.id.falseButton){
			answer = 0;
			checkAnswer(answer);
			randomizeCounter();
			getNewTF();
		}
	}
	
	public void randomizeCounter(){
		
		// nextInt(50) returns 0 to 49, so tfCounter ranges from 1 to 50; for example 0 gives id 1
		// and 49 gives id 50. The same id can come up twice in a row.
		tfCounter = r.nextInt(totalQuestions)+1;
		
	}
	 
	private void checkAnswer(int ans){	
		// Returning here also skips the timer at the end, so the buttons stay enabled.
		if(q == null) return;			//no question loaded yet

		// Example: with q.getAnswer() equal to 0, tapping false (0) lands here; tapping true (1)
		// fails this and the next test and falls to the third branch.
		if(ans==q.getAnswer()){													//correct
			LayoutInflater inf = getLayoutInflater();
			View layout = inf.inflate(R.layout.toast_layout, 
			                               findViewById(R.id.toast_layout_root));
			ImageView img = layout.findViewById(R.id.toastImageV);
			TextView text = layout.findViewById(R.id.toastTextV);
			Toast t = Toast.makeText(this, answerLang[0], Toast.LENGTH_SHORT);
			
			img.setImageResource(R.drawable.correcticon);
			text.setText(answerLang[0]);
			text.setTypeface(typeface);
			text.setTextSize(40.0f);
			text.setTextColor(Color.rgb(100, 200, 0));
			text.setGravity(Gravity.CENTER);
			t.setDuration(Toast.LENGTH_SHORT);
			t.setGravity(Gravity.FILL, 0, 0);
			t.setView(layout);
			t.show();
			
			// A new player is created for each answer sound, at 30% volume, so it sits under the
			// looping music. onCompletion releases it.
			MediaPlayer sound = MediaPlayer.create(this, R.raw.correct);
			sound.setVolume(0.3f, 0.3f);
			sound.setOnCompletionListener(this);
			sound.start();
		}
		else if(ans==0 && ans!=q.getAnswer()){									//wrong			
			LayoutInflater inf = getLayoutInflater();
			View layout = inf.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout_root));
			ImageView img = layout.findViewById(R.id.toastImageV);
			TextView text = layout.findViewById(R.id.toastTextV);
			// Only this case appends the fact text and shows for LENGTH_LONG; setView below
			// replaces the view built by makeText, so the inflated layout is what appears.
			Toast t = Toast.makeText(this, answerLang[1]+q.getqText(), Toast.LENGTH_SHORT);
			
			img.setImageResource(R.drawable.wronganswer);
			text.setText(answerLang[1]+q.getqText());
			text.setTypeface(typeface);
			text.setTextSize(30.0f);							
			text.setTextColor(Color.rgb(255, 100, 100));
			text.setGravity(Gravity.CENTER);
			t.setDuration(Toast.LENGTH_LONG);
			t.setGravity(Gravity.FILL, 0, 0);
			t.setView(layout);
			t.show();
			
			MediaPlayer sound = MediaPlayer.create(this, R.raw.fail);
			sound.setVolume(0.3f, 0.3f);
			sound.setOnCompletionListener(this);
			sound.start();
		}
		else if(ans==1 && ans!=q.getAnswer()){
			LayoutInflater inf = getLayoutInflater();
			View layout = inf.inflate(R.layout.toast_layout, 
			                               findViewById(R.id.toast_layout_root));
			ImageView img = layout.findViewById(R.id.toastImageV);
			TextView text = layout.findViewById(R.id.toastTextV);
			Toast t = Toast.makeText(this, answerLang[2], Toast.LENGTH_SHORT);
			
			img.setImageResource(R.drawable.wronganswer);
			text.setText(answerLang[2]);
			text.setTypeface(typeface);
			text.setTextSize(40.0f);
			text.setTextColor(Color.rgb(255, 100, 100));
			text.setGravity(Gravity.CENTER);
			t.setDuration(Toast.LENGTH_SHORT);
			t.setGravity(Gravity.FILL, 0, 0);
			t.setView(layout);
			t.show();
			
			MediaPlayer sound = MediaPlayer.create(this, R.raw.fail);
			sound.setVolume(0.3f, 0.3f);
			sound.setOnCompletionListener(this);
			sound.start();
		}
				
		// Each scored answer blocks both buttons for two seconds; onTick, once a second, keeps
		// them disabled and onFinish enables them again. onClick starts the next fetch straight
		// after this, so a new question can arrive while taps are still blocked.
		new CountDownTimer(2000, 1000){

			@Override
			public void onTick(long millisUntilFinished) {
				tru.setEnabled(false);
				fals.setEnabled(false);
			}

			@Override
			public void onFinish() {
				tru.setEnabled(true);
				fals.setEnabled(true);
			}
			
		}.start();		
		
	}	

	@Override
	public void onCompletion(MediaPlayer sound) {
		// Only the per-answer players register this listener, so each one frees itself when its
		// sound ends; mp has no completion listener set.
		sound.release();
	}
		
}
