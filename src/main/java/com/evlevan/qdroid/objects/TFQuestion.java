package com.evlevan.qdroid.objects;

/**
 * One true/false fact: its text, and its answer, where 1 means true and 0 means false.
 */
public class TFQuestion {
	private String qText;
	/**
	 * Kept as given; only 1 and 0 carry a meaning.
	 */
	private int answer;

	public String getqText() {
		return qText;
	}

	public void setqText(String qText) {
		this.qText = qText;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}
}
