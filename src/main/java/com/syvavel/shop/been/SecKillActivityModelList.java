/*
 * Holds one seckill activity's id, image, start and end times, end and online flags, and a list of
 * SecKillAppModel entries, all read and written through plain accessors. It shares its first four
 * fields with RightUpSecKillActivityModelList but has no all-arguments constructor, so objects are
 * filled through setters after the implicit no-argument constructor.
 */
package com.syvavel.shop.been;

import java.util.Date;
import java.util.List;

public class SecKillActivityModelList {
        private String id;
        private String seckillImg;
        private Date seckillStartTime;
        private Date seckillEndTime;
        /**
         * Both flags are ints with no range check and read 0 on a new object; they are kept apart
         * from the start and end times, so nothing here recomputes them when the dates change.
         */
        private int seckillIsEnd;
        private int seckillIsOnline;
        /**
         * Null until set; the setter and getter pass the same list reference through, so later
         * changes to that list are seen here.
         */
        private List<SecKillAppModel> secKillGoodsAppModelList;

        public List<SecKillAppModel> getSecKillGoodsAppModelList() {
                return secKillGoodsAppModelList;
        }

        public void setSecKillGoodsAppModelList(List<SecKillAppModel> secKillGoodsAppModelList) {
                this.secKillGoodsAppModelList = secKillGoodsAppModelList;
        }

        public int getSeckillIsEnd() {
                return seckillIsEnd;
        }

        public void setSeckillIsEnd(int seckillIsEnd) {
                this.seckillIsEnd = seckillIsEnd;
        }

        public int getSeckillIsOnline() {
                return seckillIsOnline;
        }

        public void setSeckillIsOnline(int seckillIsOnline) {
                this.seckillIsOnline = seckillIsOnline;
        }

        public void setId(String id){
                this.id=id;
        } 
        public String getId(){
                return this.id;
        } 
        public void setSeckillImg(String seckillImg){
                this.seckillImg=seckillImg;
        } 
        public String getSeckillImg(){
                return this.seckillImg;
        } 
        public void setSeckillStartTime(Date seckillStartTime){
                this.seckillStartTime=seckillStartTime;
        } 
        public Date getSeckillStartTime(){
                return this.seckillStartTime;
        } 
        public void setSeckillEndTime(Date seckillEndTime){
                this.seckillEndTime=seckillEndTime;
        } 
        public Date getSeckillEndTime(){
                return this.seckillEndTime;
        } 
}
