package com.norroto.syvavel.fragment.gc;

import android.app.Fragment;

/**
 * 主界面的“广场”页：MainActivity 创建它，但底部栏不再切换到它（商城页 ShopFrament 占了这个位置）。
 */
public class GCFrament extends Fragment {
}
