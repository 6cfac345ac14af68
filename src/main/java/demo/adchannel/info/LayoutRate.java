/*
 * Stores four edge ratios (left, top, right, bottom) for placing an ad and converts them to and
 * from JSON whose keys are topRate, bottomRate, leftRate and rightRate. fromJsonString parses the
 * keys and passes them to the constructor in its left, top, right, bottom order, and toJsonObject
 * writes them back under the same keys.
 */
package demo.adchannel.info;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutRate {

    /**
     * The argument order is left, top, right, bottom, which differs from the field order, so
     * callers must pass the values positionally in that order.
     */
    public LayoutRate(double left, double top, double right, double bottom){
        this.topRate = top;
        this.bottomRate = bottom;
        this.leftRate = left;
        this.rightRate = right;
    }

    /**
     * Any missing key defaults to 0, so {"leftRate":0.1,"topRate":0.8} gives left 0.1, top 0.8,
     * right 0 and bottom 0. Text that is not valid JSON, or a value that getDouble cannot read as
     * a number, makes the method return null.
     */
    public static LayoutRate fromJsonString(String jsonString){
        LayoutRate lr = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            double topRate = json.has("topRate") ?  json.getDouble("topRate") : 0;
            double bottomRate = json.has("bottomRate") ? json.getDouble("bottomRate") : 0;
            double leftRate  = json.has("leftRate") ? json.getDouble("leftRate") : 0;
            double rightRate = json.has("rightRate") ? json.getDouble("rightRate") : 0;
            lr = new LayoutRate(leftRate, topRate, rightRate, bottomRate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lr;
    }

    public double getTopRate() {
        return topRate;
    }

    public double getBottomRate(){
        return bottomRate;
    }

    public double getLeftRate(){
        return leftRate;
    }

    public double getRightRate(){
        return rightRate;
    }

    @Override
    public String toString() {
        return "topRate: " + topRate
                + " bottomRate: " + bottomRate
                + " leftRate: " + leftRate
                + " heightRate: " + rightRate;
    }

    public String toJsonString(){
        return this.toJsonObject().toString();
    }

    /**
     * org.json rejects NaN and infinite doubles with JSONException; the exception is caught, so
     * the keys put before the failing one are still returned.
     */
    public JSONObject toJsonObject(){
        JSONObject json = new JSONObject();
        try {
            json.put("topRate", topRate);
            json.put("bottomRate", bottomRate);
            json.put("leftRate", leftRate);
            json.put("rightRate", rightRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected double topRate;
    protected double bottomRate;
    protected double leftRate;
    protected double rightRate;
}
