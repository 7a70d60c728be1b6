/*
 * Profile health calculations from weight in kg, height in cm, birth date and a sex code of 0 or
 * 1: basal metabolic rate, BMI, a standard weight, age in whole years, and Chinese grade labels
 * for a BMI value and for weight against the standard weight.
 */
package com.calnodor.mlyy2.mlyy.admin;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class AdminTools {

    /**
     * Example: weight 60, height 170, age 30 and sex 0 give 832.8 + 707.2 − 102.9 = 1437.1; sex 1
     * subtracts another 112.4, giving 1324.7. A null weight or height throws NullPointerException
     * when it is unboxed.
     */
    public double getBMR(Double weight, Double height, Date birthday, int sex) {
        double bmr = 0.00;
        int age = getAge(birthday);
        bmr = (13.88 * weight + 4.16 * height) - (3.43 * age) - (sex * 112.4);
        return bmr;
    }


    //BMI (Body Mass Index)
    // 体重(kg)/ 身高（m） ^ 2
    public double getBMI(Double weight, Double height) {
        // Converts centimetres to metres first, so 65 kg at 170 cm gives 65 / 2.89 ≈ 22.49. A
        // height of 0 yields Infinity or NaN rather than an exception.
        height = height / 100;
        double bmi = weight / (height * height);
        return bmi;
    }


    public static double getBZWeight(Double height,int sex){
        double bzWeight=0.00;
        // Example at 170 cm: sex 0 gives (170 − 80) × 0.7 = 63.0 and sex 1 gives (170 − 70) × 0.6
        // = 60.0. The result is rounded half-up to two decimals.
        if(sex==0){

            bzWeight=(height-80)*0.7;
        }else{
            bzWeight=(height-70)*0.6;
        }
        return new BigDecimal(bzWeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    };
    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Subtracts one when this year's birthday hasn't come yet, that is, when the birth month
        // is later, or the month is the same and the birth day is later.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            //如果monthNow等于monthBirth，dayOfMonthNow>=dayOfMonthBirth just print age   
            //否则 age-1  
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }









    public String bmiDj(double bmi){
        StringBuffer grade = new StringBuffer();
        // The chained tests reduce to five bands: below 18.5, 18.5 to under 24, 24 to under 27, 27
        // to 32 inclusive, and above 32. For example, 22.49 lands in "正常".
        if(bmi < 18.5 == true && bmi < 24 == true&&bmi<27 == true&& bmi <= 32 == true ) {

            grade.append("过轻");
        }
        else if(bmi < 18.5 != true && bmi < 24 == true&&bmi<27 == true&& bmi <= 32 == true ) {

            grade.append("正常");
        }
        else if(bmi < 18.5 != true && bmi < 24 != true&&bmi<27 == true&& bmi <= 32 == true ) {


            grade.append("过重");
        }
        else if(bmi < 18.5 != true && bmi < 24 != true&&bmi<27 != true&& bmi <= 32 == true ) {


            grade.append("肥胖");
        }
        else if(bmi < 18.5 != true && bmi < 24 != true&&bmi<27 != true&& bmi <= 32 != true ) {


            grade.append("非常肥胖");
        }
        return grade.toString();
    }

    //胖瘦等级判断
    public static String fpdj(double weight,double bzWeight){
        // The top limit of each middle band is inclusive. With bzWeight 60, weights 48 and 54 both
        // return "体重过轻", 66 returns "体重正常" and 72 returns "体重过重".
        StringBuffer grade = new StringBuffer();
        // Bands are set by weight relative to bzWeight: below 0.8 times, up to 0.9, 1.1 and 1.2
        // times, and above. With bzWeight = 60 the limits are 48, 54, 66 and 72.
        if(weight < bzWeight*0.8 == true && weight <=bzWeight*0.9 == true&&weight<=bzWeight*1.1== true&& weight <= bzWeight*1.2 == true ) {
            grade.append("偏瘦");
        }
        else if(weight < bzWeight*0.8 != true && weight <=bzWeight*0.9 == true&&weight<=bzWeight*1.1== true&& weight <= bzWeight*1.2 == true ) {
            grade.append("体重过轻");
        }
        else if(weight < bzWeight*0.8 != true && weight <=bzWeight*0.9 != true&&weight<=bzWeight*1.1== true&& weight <= bzWeight*1.2 == true ) {
            grade.append("体重正常");
        }
        else if(weight < bzWeight*0.8 != true && weight <=bzWeight*0.9 != true&&weight<=bzWeight*1.1!= true&& weight <= bzWeight*1.2 == true ) {
            grade.append("体重过重");
        }
        else if(weight < bzWeight*0.8 != true && weight <=bzWeight*0.9 != true&&weight<=bzWeight*1.1!= true&& weight <= bzWeight*1.2 != true ) {
            grade.append("肥胖");
        }
        return grade.toString();
    }


}
