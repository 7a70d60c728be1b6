/*
 * Carousel-prefixed callbacks: failure passes message and code strings, success passes a
 * CarouselBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CarouselBean;

/**
 * #轮播图
 */
public interface CarouselView {
    void onCarouselFailure(String message, String code);

    void onCarouselSuccess(CarouselBean carouselBean);
}
