/*
 * The leave voice sheet's text-to-speech engine is ready (or, when the sheet asks again, still is):
 * prompts are spoken in US English at three quarters of the normal rate, and the sheet starts
 * listening for the answer.
 */
package com.obvatra.mobileattendancenew.voice;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    private final LeaveBottomSheetCommandsFrag frag;

    public TtsInitListener(LeaveBottomSheetCommandsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = LeaveBottomSheetCommandsFrag.textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(frag.getContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
            } else {
                LeaveBottomSheetCommandsFrag.textToSpeech.setSpeechRate(0.75f);
            }
        } else {
            Toast.makeText(frag.getContext(), "Initialization Failed!", Toast.LENGTH_SHORT).show();
        }
        if (frag.speechRecognizer != null) {
            frag.speechRecognizer.startListening(frag.intent);
            frag.mSpeechRecognizerStartListeningTime = System.currentTimeMillis();
        }
    }
}
