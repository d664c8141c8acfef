/*
 * Data holder for one vocabulary entry: an id, the word text, a list of Speech items each wrapping
 * one string, and a boolean rem flag. AnswerWordView fills it from JSON with Gson, which maps by
 * these field names.
 */
package com.raldator.word.bean;

import java.util.List;

public class WordBean {
    public int id;
    public String word;
    public List<Speech> speech;

    public boolean rem;

    public int getId() {
        return id;
    }

    /**
     * Boxes the primitive field. setRem unboxes its argument, so passing null throws a
     * NullPointerException.
     */
    public Boolean getRem() {
        return rem;
    }

    public void setRem(Boolean rem) {
        this.rem = rem;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<Speech> getSpeech() {
        return speech;
    }

    public void setSpeech(List<Speech> speech) {
        this.speech = speech;
    }

    public class Speech {
        public String s;

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }
    }
}
