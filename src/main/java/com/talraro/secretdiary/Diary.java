/*
 * Holds one diary entry as a mutable bean: an id, a date string, a rate, title and body text,
 * smile and category codes, and audio and image strings. Values come in through the full
 * constructor or the setters and leave through matching getters, with no checks or conversions on
 * the way. toString joins all nine fields into one line.
 */
package com.talraro.secretdiary;

public class Diary {

    //private variables
    private int id;
    /**
     * Kept as free text; no date format is parsed or validated here.
     */
    private String date;
    private int rate;
    private String titletxt;
    private String bodytxt;
    private int smile;
    private int category;
    private String audio;
    private String image;

    // Empty constructor
    public Diary(){

    }
    // constructor
    public Diary(int id, String date, int rate, String titletxt, String bodytxt, int smile, int category, String audio,String image){
        // Arguments are taken by position, and several share a type (four ints, five Strings), so
        // swapping two ints such as rate and smile still compiles but stores each in the other's
        // field.
        this.id = id;
        this.date = date;
        this.rate =rate;
        this.titletxt = titletxt;
        this.bodytxt = bodytxt;
        this.smile = smile;
        this.category = category;
        this.audio = audio;
        this.image = image;
    }



    // getting ID
    public int getDiaryId(){
        return this.id;
    }

    // setting id
    public void setDiaryId(int id){
        this.id = id;
    }

    // getting date
    public String getDiaryDate(){
        return this.date;
    }

    // setting date
    public void setDiaryDate(String date){
        this.date = date;
    }

    // getting rate
    public int getRate(){
        return this.rate;
    }

    // setting rate
    public void setRate(int rate){
        this.rate = rate;
    }

    // getting titletxt
    public String getTitleTxt(){
        return this.titletxt;
    }

    // setting titletxt
    public void setTitleTxt(String titletxt){
        this.titletxt = titletxt;
    }

    // getting bodytxt
    public String getBodyTxt(){
        return this.bodytxt;
    }

    // setting bodytxt
    public void setBodyTxt(String bodytxt){
        this.bodytxt = bodytxt;
    }

    // getting smile
    public int getSmile(){
        return this.smile;
    }

    // setting smile
    public void setSmile(int smile){
        this.smile = smile;
    }

    // getting category
    public int getCategory(){
        return this.category;
    }

    // setting category
    public void setCategory(int category){
        this.category = category;
    }

    // getting audio
    public String getAudio(){
        return this.audio;
    }

    // setting audio
    public void setAudio(String audio){
        this.audio = audio;
    }

    // getting image
    public String getOwnImage(){
        // Returns the image field; after the empty constructor this and every other String getter
        // return null, and the int getters return 0.
        return this.image;
    }

    // setting image
    public void setOwnImage(String image){
        this.image = image;
    }

    @Override
    public String toString() {
        // Every field is printed, the body text in full, so the result can be long; null Strings
        // appear as "null".
        return "Settings " + "[id=" + id + ", date=" + date + ", rate=" + rate + ", titletxt=" + titletxt + ", bodytxt=" + bodytxt + ", smile=" + smile  + ", category=" + category + ", audio=" + audio + ", image=" +  image + "]";
    }
}
