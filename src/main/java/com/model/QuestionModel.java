/*
 * Holds one question row: its text, up to five options, the answer code, the explanation and the
 * errorAndCollection mark. Screens fill it from a database cursor through the setters and read it
 * back through the getters.
 */
package com.model;

import java.io.Serializable;

/**
 * One question row of tiku.db. SearchActivity passes it whole to AnswerSearchActivity in a Bundle,
 * so it is Serializable.
 */
public class QuestionModel implements Serializable {
	/**
	 * Kept fixed, so serialized copies of this class stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Names the source table, which also gives the question type and the part, as in
	 * shortanswer_biandian.
	 */
	private String tableName;
	private String question;
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String answerE;
	private int answer;			//判断题：1 正确，0 错误
	/**
	 * Explanation text, which the short-answer screens show as the answer.
	 */
	private String explaination;
	/**
	 * A value of 1 marks the row as an error or favourite, and the Cuoti screens list only rows
	 * with 1.
	 */
	private int errorAndCollection;

	public void setId(int id) {
		this.id = id;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswerA() {
		return answerA;
	}

	public void setAnswerA(String answerA) {
		this.answerA = answerA;
	}

	public String getAnswerB() {
		return answerB;
	}

	public void setAnswerB(String answerB) {
		this.answerB = answerB;
	}

	public String getAnswerC() {
		return answerC;
	}

	public void setAnswerC(String answerC) {
		this.answerC = answerC;
	}

	public String getAnswerD() {
		return answerD;
	}

	public void setAnswerD(String answerD) {
		this.answerD = answerD;
	}

	public String getAnswerE() {
		return answerE;
	}

	public void setAnswerE(String answerE) {
		this.answerE = answerE;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public String getExplaination() {
		return explaination;
	}

	public void setExplaination(String explaination) {
		this.explaination = explaination;
	}

	public void setErrorAndCollection(int errorAndCollection) {
		this.errorAndCollection = errorAndCollection;
	}
}
