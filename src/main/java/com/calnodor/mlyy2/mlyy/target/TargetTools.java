/*
 * Turns body-composition readings, passed as numeric strings, into parenthesized range labels, and
 * turns those labels into advice text. The range methods parse the value and pick a band by fixed
 * cut-offs. Some bands depend on sex, bone mass also on weight, and basal metabolism on age and
 * weight through AdminTools.getAge. The *_JY methods match those exact label strings, parentheses
 * included, to choose a message. The class holds no state, so methods can be called in any order.
 * A value containing a hyphen short-circuits most range methods to an empty label, which every
 * advice method treats as its fallback case.
 */
package com.calnodor.mlyy2.mlyy.target;

import com.calnodor.mlyy2.mlyy.admin.AdminTools;
import com.calnodor.mlyy2.mlyy.greendao.User;

import java.math.BigDecimal;

public class TargetTools {

    //BMI范围
    public String getBMIFW(String value) {
        return "";
    }

    //体脂率范围
    public String getTZLFW(String value, int sex) {
        StringBuilder builder = new StringBuilder();
//        sex != 0: <20 偏低, 20-25 正常, >25 偏高
//        sex == 0: <15 偏低, 15-18 正常, >18 偏高
        if (value.contains("-")) {
            return "";
        }
        double bmi = Double.parseDouble(value);
        // Both band edges count as normal: with sex != 0, 20 and 25 both give (正常) while 25.01
        // gives (偏高); with sex 0, 16.5 falls in 15–18 and is normal.
        if (sex != 0) {
            if (bmi < 20) {
                builder.append("(偏低)");
            } else if (bmi >= 20 && bmi <= 25) {
                builder.append("(正常)");
            } else {
                builder.append("(偏高)");
            }
        } else {
            if (bmi < 15) {
                builder.append("(偏低)");
            } else if (bmi >= 15 && bmi <= 18) {
                builder.append("(正常)");
            } else {
                builder.append("(偏高)");
            }
        }
        return builder.toString();
    }

    //基础代谢范围
    public String getBmrFw(User user, String value, double weight) {
        // 新标准	标准值2	偏低值（90%）	偏高值（115%）
        int age = AdminTools.getAge(user.getBirthday());
        double bmr2, bmr_ql, bmr_qh;
        // Age bands are half-open: [0,3), [3,10), [10,18) and [18,30). Age 30 and above falls to
        // the last formula, and so does any negative age, because every earlier test requires age
        // >= 0.
        if (user.getSex() == 0) {
            if (age >= 0 && age < 3) {
                bmr2 = 60.5 * weight - 54;
            } else if (age >= 3 && age < 10) {
                bmr2 = 22.7 * weight + 495;
            } else if (age >= 10 && age < 18) {
                bmr2 = 17.5 * weight + 651;
            } else if (age >= 18 && age < 30) {
                bmr2 = 15.3 * weight + 679;
            } else {
                bmr2 = 11.6 * weight + 879;
            }
        } else {
            if (age >= 0 && age < 3) {
                bmr2 = 61 * weight - 51;
            } else if (age >= 3 && age < 10) {
                bmr2 = 22.5 * weight + 499;
            } else if (age >= 10 && age < 18) {
                bmr2 = 12.2 * weight + 746;
            } else if (age >= 18 && age < 30) {
                bmr2 = 14.7 * weight + 496;
            } else {
                bmr2 = 8.7 * weight + 820;
            }
        }
        // The band is 90% to 115% of the predicted value, rounded half-up to two decimals; e.g.
        // sex 0, age 25, weight 60 gives 15.3*60+679 = 1597, so the band is 1437.3 to 1836.55.
        bmr_ql = new BigDecimal(bmr2 * 0.9).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        bmr_qh = new BigDecimal(bmr2 * 1.15).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // There is no hyphen check here, so non-numeric text throws NumberFormatException; the
        // band is inclusive, so 1500 or exactly 1437.3 returns (正常).
        double aDouble = Double.parseDouble(value);
        if (aDouble < bmr_ql) {
            return "(偏低)";
        } else if (aDouble > bmr_qh) {
            return "(偏高)";
        }
        return "(正常)";
    }

    //肌肉率范围
    public String getJRLFW(String value) {
        StringBuilder builder = new StringBuilder();
//<40	        不足
//40-60	        标准
//>60	        优
        if (value.contains("-")) {
            return "";
        }
        // Bands are below 40, 40 to 60 inclusive, and above 60; e.g. 60 is (标准) and 60.1 is (优).
        double bmi = Double.parseDouble(value);
        if (bmi < 40) {
            builder.append("(不足)");
        } else if (bmi >= 40 && bmi <= 60) {
            builder.append("(标准)");
        } else {
            builder.append("(优)");
        }
        return builder.toString();
    }

    //蛋白率范围
    public String getDBLFW(String value) {
//        <7  不足
//        7-15    标准
//        >15    偏高
        StringBuilder builder = new StringBuilder();
        if (value.contains("-")) {
            return "";
        }
        // 7 and 15 both count as (标准); 6.9 is (不足) and 15.5 is (偏高).
        double bmi = Double.parseDouble(value);
        if (bmi < 7) {
            builder.append("(不足)");
        } else if (bmi >= 7 && bmi <= 15) {
            builder.append("(标准)");
        } else {
            builder.append("(偏高)");
        }
        return builder.toString();
    }

    //内脏脂肪范围
    public String getNZFW(String value) {
        StringBuilder builder = new StringBuilder();
//        <9            标准值
//        9.0～ 14.0    警惕
//        >14.0         危险
        if (value.contains("-")) {
            return "";
        }
        // 9 and 14 both count as (警惕); 8.9 is (标准) and 14.2 is (危险).
        double bmi = Double.parseDouble(value);
        if (bmi < 9) {
            builder.append("(标准)");
        } else if (bmi >= 9 && bmi <= 14) {
            builder.append("(警惕)");
        } else {
            builder.append("(危险)");
        }
        return builder.toString();
    }

    //内脏骨量
    public String getNZGL(String weight, String value, int sex) {
        StringBuilder builder = new StringBuilder();
        // Only value is checked for a hyphen; weight is parsed as given, so a non-numeric weight
        // throws even when value is usable.
        if (value.contains("-")) {
            return "";
        }
        double bmi = Double.parseDouble(value);
        double intWeight = Double.parseDouble(weight);
        // 按性别和体重分段判断骨量
        if (sex != 0) {
            if (intWeight < 45) {
                if (bmi < 1.7) {
                    builder.append("(不足)");
                } else if (bmi >= 1.7 && bmi <= 1.9) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            } else if (intWeight >= 45 && intWeight <= 60) {
                if (bmi < 2.1) {
                    builder.append("(不足)");
                } else if (bmi >= 2.1 && bmi <= 2.3) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            } else {
                if (bmi < 2.4) {
                    builder.append("(不足)");
                } else if (bmi >= 2.4 && bmi <= 2.6) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            }
        } else {
            if (intWeight < 60) {
                if (bmi < 2.4) {
                    builder.append("(不足)");
                } else if (bmi >= 2.4 && bmi <= 2.6) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            } else if (intWeight >= 60 && intWeight <= 75) {
                if (bmi < 2.8) {
                    builder.append("(不足)");
                } else if (bmi >= 2.8 && bmi <= 3.0) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            } else {
                if (bmi < 3.1) {
                    builder.append("(不足)");
                } else if (bmi >= 3.1 && bmi <= 3.3) {
                    builder.append("(标准)");
                } else {
                    builder.append("(优)");
                }
            }
        }
        return builder.toString();
    }

    //内脏骨量
    public String getNZGL2(String value, int sex) {
        // value is compared with the weight cut-offs 45/60/75 used by getNZGL, so it takes the
        // body weight, not the bone reading. The returned text describes the range getNZGL applies
        // for that weight and sex. There is no hyphen check, so non-numeric input throws
        // NumberFormatException.
        double aDouble = Double.parseDouble(value);
        if (sex != 0) {
            if (aDouble < 45) {
                // 参考范围：小于1.7kg 不足，1.7kg~1.9kg 标准，大于1.9kg 优
                return " 参考范围：小于1.7kg 不足，1.7kg~1.9kg 标准，大于1.9kg 优";
            } else if (aDouble >= 45 && aDouble <= 60) {
                // 参考范围：小于2.1kg 不足，2.1kg~ 2.3kg 标准，大于2.3kg 优
                return " 参考范围：小于2.1kg 不足，2.1kg~ 2.3kg 标准，大于2.3kg 优";
            } else {
                //参考范围：小于2.4kg 不足，2.4kg~2.6kg 标准，大于2.6kg 优
                return " 参考范围：小于2.4kg 不足，2.4kg~2.6kg 标准，大于2.6kg 优";
            }
        } else {
            if (aDouble < 60) {
                //参考范围：小于2.4kg 不足，2.4kg~2.6kg 标准，大于2.6kg 优
                return " 参考范围：小于2.4kg 不足，2.4kg~2.6kg 标准，大于2.6kg 优";
            } else if (aDouble >= 60 && aDouble <= 75) {
                //参考范围：小于2.8kg 不足，2.8kg~3.0kg 标准，大于3.0kg 优
                return " 参考范围：小于2.8kg 不足，2.8kg~3.0kg 标准，大于3.0kg 优";
            } else {
                //参考范围：小于3.1kg 不足，3.1kg~3.3kg 标准，大于3.3kg 优
                return " 参考范围：小于3.1kg 不足，3.1kg~3.3kg 标准，大于3.3kg 优";
            }
        }
    }

    //水分范围
    public String getSFFw(String value) {
//        、<55 不足
//        、55.0-65.0 标准，
//        、>65.0 优
        StringBuilder builder = new StringBuilder();
        if (value.contains("-")) {
            return "";
        }
        // 55 and 65 both count as (标准); 54.9 is (不足) and 65.1 is (优).
        double bmi = Double.parseDouble(value);
        if (bmi < 55) {
            builder.append("(不足)");
        } else if (bmi >= 55 && bmi <= 65) {
            builder.append("(标准)");
        } else {
            builder.append("(优)");
        }
        return builder.toString();
    }

    /*---------------------------------健康建议-----------------------------------------------------*/

    public String BMR_JY(String BMR) {
        // Only the exact (偏低) label from getBmrFw gets the low message. Anything else, including
        // (偏高), (正常) or an empty string, gets the met-standard text; a null argument throws
        // NullPointerException.
        if (BMR.equals("(偏低)")) {
            return "您的基础代谢率低于标准区间。均衡合理的热量摄入，适量运动能帮助您健康减脂，达到理想身材。";
        } else {
            return "您的基础代谢率目前已达标。每天进行一些低强度的运动，合理的热量摄入有助您增加肌肉。";
        }
    }

    public String BMI_JY(String BMI) {
        // The default returns the same text as the (偏胖) case, so any unmatched label, the empty
        // one included, gets that advice; switching on null throws NullPointerException.
        switch (BMI) {
            case "(偏瘦)":
                return "您有些偏瘦哦，建议均衡搭配饮食，适当增加卡路里摄入量。";
            case "(正常)":
                return "您属于标准体脂含量，请继续保持健康规律作息。";
            case "(偏胖)":
                return "您的体脂含量有些偏高了哦，请注意控制高油高脂食物的摄入，并且多做运动。";
            default:
                return "您的体脂含量有些偏高了哦，请注意控制高油高脂食物的摄入，并且多做运动。";
        }
    }

    public String TZL_JY(String TZL) {
        // Expects labels from getTZLFW; an empty label from a hyphenated value falls through to
        // the last branch along with (偏高).
        if (TZL.equals("(偏低)")) {
            return "您的体脂率水平偏低，处于危险区间。脂肪是维持人体新陈谢和运动的能量物质，过多/过少都不利于健康，建议均衡搭配饮食，适当增加卡路里摄入量。";
        } else if (TZL.equals("(正常)")) {
            return "您的体脂率水平标准。保持健康规律作息，注意保持摄入足够水分，增加代谢，有利于保持健康标准体脂率。";
        } else {
            return "您的体脂率水平偏高，处于危险区间。脂肪是维持人体新陈谢和运动的能量物质，过多/过少都不利于健康，请注意控制高油高脂食物的摄入，并且多做运动。";
        }
    }

    public String SF_JY(String SF) {
        // Expects labels from getSFFw; anything other than (不足) or (标准), the empty label included,
        // gets the last message.
        if (SF.equals("(不足)")) {
            return "您当前的身体水分处于偏低水平。身体里充足的水分能帮助您更好的消化食物和吸收养分，并促进代谢，带走身体毒素。建议您保持规律的饮食，每天八杯水，这样就可以维持正常的身体水分平衡。";
        } else if (SF.equals("(标准)")) {
            return "您当前的身体水分处于标准区间，请继续保持健康的饮食习惯。";
        } else {
            return "您当前的身体水分处于优良状态。适量饮水，适当运动，继续保持健康的饮食习惯，有助于保持良好的身体状态哦。";
        }
    }

    public String NZZF_JY(String ZF) {
        // Expects labels from getNZFW; any label other than (标准) and (警惕), the empty one included,
        // gets the last message.
        if (ZF.equals("(标准)")) {
            return "内脏脂肪指数反映人体内内脏脂肪堆积的程度。保持标准的内脏脂肪指数，可以大幅降低心脏病、高血压、高血脂和2型糖尿病的发病风险。您的内脏脂肪水平正常，请继续保持健康饮食和适当运动。";
        } else if (ZF.equals("(警惕)")) {
            return "您的内脏脂肪处于偏高范围内，内脏脂肪指数偏高，将增加心脏病、高血压、高血脂和2型糖尿病的发病风险。健康您控制饮食，减少糖分高、脂肪高、油炸等食物摄入，多吃谷类、蔬菜、水果等富含维生素、蛋白的蔬菜水果，同时多做运动。";
        } else {
            return "您的内脏脂肪水平严重偏高，内脏脂肪指数偏高，将增加心脏病、高血压、高血脂和2型糖尿病的发病风险。健康您控制饮食，减少糖分高、脂肪高、油炸等食物摄入，多吃谷类、蔬菜、水果等富含维生素、蛋白的蔬菜水果，同时多做运动。";
        }
    }

    public String GL_JY(String GL) {
        // Expects labels from getNZGL; the default covers (优) and the empty label alike.
        switch (GL) {
            case "(不足)":
                return "您的骨量\u2f54平偏低，建议补充含钙丰富的食品，均衡饮食，进\u2f8f适量运动，有助于钙质的吸。";
            case "(标准)":
                return "您的骨量\u2f54平标准，骨量在短期内不会出现明显变化，您只要保证健康的饮食和适当的锻炼，就可以维持稳定的骨量\u2f54平。";
            default:
                return "您的骨量\u2f54平\u2fbc于标准\u2f54平，这说明您的\u2f63活习惯\u2f50较健康，营养摄\u2f0a均衡。继续保持良好的\u2f63活习惯，有助于保持良好的骨量\u2f54平。";
        }
    }

    public String DBL_JY(String DBL) {
        // Expects labels from getDBLFW; the default covers (偏高) and also the empty label.
        switch (DBL) {
            case "(不足)":
                return "您的蛋\u2f69\u2f54平偏低。缺乏蛋\u2f69质会引起免疫\u2f12下降、肌肉\u2f46\u2f12和贫\u2f8e。建议你保持健康饮\u2edd，不过分节\u2edd，补充\u2f9c够的营养。";
            case "(标准)":
                return "您的蛋\u2f69\u2f54平\u2f50例充\u2f9c，请继续保持，同时也要防\u2f4c过度摄\u2f0a，蛋\u2f69质过度摄\u2f0a也会在体内转化成脂肪，造成脂肪堆积。";
            default:
                return "您的蛋\u2f69\u2f54平优于标准\u2f54平，继续保持良好的作息、均衡的饮\u2edd，更有助于蛋\u2f69质的吸收。";
        }
    }

    public String JRL_JY(String JRL) {
        // Expects labels from getJRLFW; the default covers (优) and the empty label.
        switch (JRL) {
            case "(不足)":
                return "你当前的体内肌肉含量不足。增加肌肉量能让您更快的消耗热量，以最健康的方式减掉多余脂肪。合理的饮食，适量的运动，能够增加肌肉含量。";
            case "(标准)":
                return "你当前体内的肌肉含量标准，身体匀称健康，请您保持锻炼。";
            default:
                return "你当前的体内肌肉含量\u2f50较充足，请继续保持适当的运动量和合理的饮食。";
        }
    }

    public String FPDJ_JY(String PDJ) {
        String data;
        // These labels carry no parentheses, unlike the other advice inputs. The first two cases
        // share one message by fall-through, and every other string, including an empty one, gets
        // the default text; null throws NullPointerException.
        switch (PDJ) {
            case "肥胖":
            case "体重过重":
                data = "当前体重高于标准体重,过度肥胖不仅形体臃肿，更是各种慢性疾病的主要导火线，请减少高脂肪、高热量食物的摄入，制定健身计划，加强锻炼，努力恢复健康体重和好身材。";
                break;
            case "体重正常":
                data = "当前体重处于标准体重范围，状态良好，请继续保持良好的饮食习惯和适当的运动，保持完美身材吧。";
                break;
            default:
                data = "基于目前的身体状况,保持理想体重有助于身体各机能持续健康运转，维持最佳代谢状态。体重偏瘦或许已经危害到你的健康，建议您保持良好睡眠，适当食用含高卡路里食物，保持良好的饮食习惯。";
                break;
        }
        return data;
    }

}
