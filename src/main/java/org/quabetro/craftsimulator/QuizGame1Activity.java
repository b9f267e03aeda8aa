/*
 * Runs a yes/no quiz whose progress and score live in the GamePrefs shared preferences under
 * CurQuestion and Score, so a game resumes at the stored question after a restart. onCreate builds
 * the banner ad and the two text switchers, then loads the question batch holding the stored
 * number and shows its text or the end state. The Yes, No and Dodge handlers each advance
 * CurQuestion by one; Yes and No also move Score up or down by 100000, while Dodge leaves it
 * alone. Questions come from XML resources parsed into mQuestions, which holds only the current
 * batch and is reloaded when the next number is not in it.
 */
package org.quabetro.craftsimulator;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuizGame1Activity extends QuizActivity
{
	
	private AdView adView;
	
	/**
	 * Shared "GamePrefs" store; QuizHelperActivity reads and writes the same Score key.
	 */
	SharedPreferences mGameSettings;
	private TextSwitcher mQuestionText;
	private TextSwitcher gold;
	/**
	 * Current batch keyed by question number; loadQuestionBatch clears it and refills it from one
	 * XML file, so it never spans both files.
	 */
	Hashtable<Integer, Question> mQuestions;
	Typeface typeface;
	int mGold;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.game);
		

	    // Add the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		RelativeLayout layout = findViewById(R.id.rel2);
        layout.addView(adView);

	    // Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	    adView.loadAd(adRequest);

		
		
		 
		mGameSettings = getSharedPreferences("GamePrefs", MODE_PRIVATE);
		
		String fontPath = "fonts/888829.ttf";
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		
        mQuestionText = findViewById(R.id.TextSwitcher_QuestionText);
        // setFactory must come before any setCurrentText call, since the switcher inflates its two
        // child TextViews through the factory.
        mQuestionText.setFactory(new MyTextSwitcherFactory());
        
        gold = findViewById(R.id.gold);
        gold.setFactory(new MyTextSwitcherFactoryGold ());
        
        
        ImageButton yesButton = findViewById(R.id.Button_Yes);
        yesButton.setOnTouchListener (new ButtonHighlighterOnTouchListener(yesButton));
        
       
        ImageButton noButton = findViewById(R.id.Button_No);
        noButton.setOnTouchListener (new ButtonHighlighterOnTouchListener (noButton));		
        
     
        
        
       

		// Initial capacity comes from the batch size constant inherited from QuizActivity.
		mQuestions = new Hashtable<Integer, Question>(QUESTION_BATCH_SIZE);
		
		long curScore = mGameSettings.getLong ("Score", 0);
		gold.setCurrentText(String.valueOf (curScore));
		
		// 0 is the default when the key is absent and marks a first run; it is stored as 1 so the
		// handlers, which read with default 1, start from question 1.
		int startingQuestionNumber = mGameSettings.getInt("CurQuestion", 0);
        		
		if(startingQuestionNumber == 0)
		{
			SharedPreferences.Editor editor = mGameSettings.edit();
			
			editor.putInt("CurQuestion", 1);
			editor.commit();
			
			startingQuestionNumber = 1;
		}
        
		// Parse failures are swallowed here; the containsKey check below then routes to the end
		// state if the wanted question did not load.
		try
		{
			loadQuestionBatch(startingQuestionNumber);
		}
		catch (Exception e)
		{                 
		}
        
        
        if( mQuestions.containsKey( startingQuestionNumber ) )
        {
            mQuestionText.setCurrentText(getQuestionText(startingQuestionNumber));
        }
        else
        {
        	handleNoQuestions();
        }
		
	}
	
	
	/**
	 * Skips the current question through evasionHelper without touching Score.
	 */
	public void dodge(View v) 
	{
	Toast.makeText(this, "You dodged question", Toast.LENGTH_SHORT).show();
	evasionHelper( true );
    
	
	
	}
	
	public void onNoButton (View v)
	{
		handleAnswerAndShowNextQuestion (false);
	}

	public void onYesButton (View v)
	{
		handleAnswerAndShowNextQuestion (true);
	}

	/**
	 * Reads Score before writing, so the delta is applied to the stored value. Example: Score
	 * 300000, CurQuestion 5, Yes pressed and question 5's answer is "1": the editor stores Score
	 * 400000 and CurQuestion 6, then question 6 is shown.
	 */
	private void handleAnswerAndShowNextQuestion (boolean bAnswer)
	{
		
		
			
		long curScore = mGameSettings.getLong ("Score", 0);
		
		// CurQuestion is the question now on screen, so its answer is looked up with
		// nextQuestionNumber - 1.
		int nextQuestionNumber = mGameSettings.getInt("CurQuestion", 1) + 1;
    	SharedPreferences.Editor editor = mGameSettings.edit();
    
    	editor.putInt("CurQuestion", nextQuestionNumber);
           
        // A correct answer is Yes on "1" or No on "0"; either adds 100000 and plays the sound, and
        // any other answer subtracts 100000.
        if(bAnswer && getQuestionAnswer( nextQuestionNumber - 1).equals("1") )
        {
        	
            
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.dssound);
            
            float soundVolume = 27;
        	// Log-scaled volume: 1 - ln(73)/ln(100) is about 0.068, so the effect plays quietly.
        	final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
        
        	mp.setVolume(volume, volume);
            mp.start();
            // The player releases itself when playback finishes, so no reference has to be kept.
            mp.setOnCompletionListener(MediaPlayer::release);
            
        	editor.putLong ("Score", curScore + 100000);
        }
            
        else if(bAnswer)
        {
        	editor.putLong ("Score", curScore - 100000);
        }
        else if(getQuestionAnswer( nextQuestionNumber - 1).equals("0") )
        {
        	
            
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.dssound);
            
            float soundVolume = 27;
        	final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
        
        	mp.setVolume(volume, volume);
            mp.start();
            mp.setOnCompletionListener(MediaPlayer::release);
            
        	editor.putLong ("Score", curScore + 100000);
        }
        else
        	
        {
        	editor.putLong ("Score", curScore - 100000);
        }
            
        
        
        mGold += 100000;
        
        
        
        

        
        // Shows curScore as read at the start of this call, before the change above is committed.
        gold.setCurrentText(String.valueOf (curScore));
        
		// Committing before the next batch loads means the new CurQuestion is saved even if
		// loading fails and the end state is shown.
		editor.commit();
        
    	        		
        
        
    	// A batch is loaded only when the next number is outside the cached one; loading clears
    	// the map first.
    	if(!mQuestions.containsKey(nextQuestionNumber))
    		try
    		{
    			loadQuestionBatch(nextQuestionNumber);
    		}
    		catch (Exception e)
    		{
    			
    		}
            
        if( mQuestions.containsKey(nextQuestionNumber) )
        {
        	TextSwitcher questionTextSwitcher = findViewById(R.id.TextSwitcher_QuestionText);
        	questionTextSwitcher.setText(getQuestionText (nextQuestionNumber));
        }
        else
        {
        	handleNoQuestions();
        }
	}
	
	
	
	
    /**
     * Same advance-and-display sequence as handleAnswerAndShowNextQuestion but with no sound and
     * no score change; the editor holds only the new CurQuestion.
     */
    private void evasionHelper(boolean bAnswer)
    {
    	int nextQuestionNumber = mGameSettings.getInt("CurQuestion", 1) + 1;
    	SharedPreferences.Editor editor = mGameSettings.edit();
    
    	editor.putInt("CurQuestion", nextQuestionNumber);
           
        if(bAnswer && getQuestionAnswer( nextQuestionNumber - 1).equals("1") )
        {
        	
        }
            
        else if(bAnswer && getQuestionAnswer( nextQuestionNumber - 1).equals("0") )
        {
        	
        }
        else if(!bAnswer && getQuestionAnswer( nextQuestionNumber - 1).equals("0") )
        {
        	
        }
        else if(!bAnswer && getQuestionAnswer( nextQuestionNumber - 1).equals("1") )
        	
        {
        	
        }
            

		editor.commit();
        
    	        		
        
        
    	if(!mQuestions.containsKey(nextQuestionNumber))
    		try
    		{
    			loadQuestionBatch(nextQuestionNumber);
    		}
    		catch (Exception e)
    		{
    			
    		}
            
        if( mQuestions.containsKey(nextQuestionNumber) )
        {
        	TextSwitcher questionTextSwitcher = findViewById(R.id.TextSwitcher_QuestionText);
        	questionTextSwitcher.setText(getQuestionText (nextQuestionNumber));
        }
        else
        {
        	handleNoQuestions();
        }
	}
	
	
	
	
	/**
	 * End state: shows the no_questions text and disables the answer and Dodge buttons, so no
	 * further answers can be scored.
	 */
	private void handleNoQuestions()
	{
		// Refreshes the gold display from the stored Score so the final total is visible.
		long curScore = mGameSettings.getLong ("Score", 0);
		
		gold.setCurrentText(String.valueOf (curScore));

		
		TextSwitcher questionTextSwitcher = findViewById(R.id.TextSwitcher_QuestionText);
    	questionTextSwitcher.setText(getResources().getText(R.string.no_questions));
    	
    	ImageButton yesButton = findViewById(R.id.Button_Yes);
    	yesButton.setEnabled(false);
    	ImageButton noButton = findViewById(R.id.Button_No);
    	noButton.setEnabled(false);
    	findViewById(R.id.Button_Dodge).setEnabled(false);
	}

	/**
	 * Besides returning the text, refreshes the gold display from the stored Score; returns null
	 * when the number is not in the loaded batch.
	 */
	private String getQuestionText (Integer questionNumber)
	{
		String text = null;
		
		long curScore = mGameSettings.getLong ("Score", 0);
		gold.setCurrentText(String.valueOf (curScore));
		
		Question curQuestion = mQuestions.get (questionNumber);
		if(curQuestion != null)
		{
			text = curQuestion.mText;
		}
		
		return text;
	}
	
	/**
	 * Returns the raw answer string that the handlers compare against "1" and "0", or null when
	 * the number is not loaded.
	 */
	private String getQuestionAnswer (Integer questionNumber)
	{
		String answer = null;

		Question curQuestion = mQuestions.get (questionNumber);
		if(curQuestion != null)
		{
			answer = curQuestion.mAnswer;
		}

		return answer;
	}

	
	/**
	 * Numbers below 28 select samplequestions and all others samplequestions2; a start of 30, for
	 * example, reads the second file. Each question element's number, text and textt attributes
	 * become a Question keyed by number. A missing or non-numeric number attribute makes
	 * Integer.valueOf throw, leaving the map partly filled; the parser is closed in either case.
	 */
	private void loadQuestionBatch (int startQuestionNumber) throws XmlPullParserException, IOException
	{
		mQuestions.clear ();		
		XmlResourceParser questionBatch;
		
		if (startQuestionNumber < 28)
		{
		   questionBatch = getResources().getXml(R.xml.samplequestions);
		}
		else
		{
		questionBatch = getResources().getXml(R.xml.samplequestions2);
		}
		
		
		
	    try
	    {
	    // Starting at -1 lets the first pass fall through to next(), which moves onto the first
	    // real event.
	    for (int eventType = -1; eventType != XmlPullParser.END_DOCUMENT; eventType = questionBatch.next())
	       {
	    	if (eventType == XmlPullParser.START_TAG)
	           {
	           if (questionBatch.getName ().equals ("question"))
	               {
	        	   String questionNumber = questionBatch.getAttributeValue (null, "number");
	        	   Integer questionNum = Integer.valueOf (questionNumber); 
	        	   
					String questionText = questionBatch.getAttributeValue (null, "text");
					String answerText = questionBatch.getAttributeValue (null, "textt");
					
				   	mQuestions.put (questionNum, new Question (questionNum, questionText, answerText) );
	               }
	           }
	       }	
	    }
	    finally
	    {
	    	questionBatch.close();
	    }
	}
	

	
	private class Question
	{
		int mNumber;
		String mText;
		String mAnswer;
	
		public Question (int questionNum, String questionText, String questionAnswer)
		{
			mNumber = questionNum;
			mText = questionText;
			mAnswer = questionAnswer;
		}
	}	
	
	/**
	 * Builds each question view with the asset font, size 18 and the splash color; inflating with
	 * mQuestionText as parent but not attaching gives proper layout params, and the switcher adds
	 * the view itself.
	 */
	private class MyTextSwitcherFactory implements ViewSwitcher.ViewFactory
	{
	    @Override
	    public View makeView()
	    {
	    	final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/888829.ttf");
	        TextView result = (TextView)LayoutInflater.from(getApplicationContext()).
	                      inflate(R.layout.text_switcher_view, mQuestionText, false);
	        
	        result.setTypeface(typeface);
	        result.setTextSize(18);
	        result.setTextColor(getResources().getColor(R.color.back_color_splash2));
	        return result;
	    }
		

	}
	
	
	
	
	/**
	 * Gold views keep the layout's own font and size and only take the gold color.
	 */
	private class MyTextSwitcherFactoryGold implements ViewSwitcher.ViewFactory
	{
	    @Override
	    public View makeView()
	    {

	        TextView result = (TextView)LayoutInflater.from(getApplicationContext()).
	                      inflate(R.layout.gold_switcher_view, gold, false);


	        result.setTextColor(getResources().getColor(R.color.gold_color));
	        return result;
	    }
		

	}
	
	
	
}
