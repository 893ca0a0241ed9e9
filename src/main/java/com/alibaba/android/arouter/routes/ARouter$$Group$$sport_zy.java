/*
 * Registers one ARouter fragment route. When MyApplication adds this group, loadInto puts the
 * RouteMeta for HwWebViewPageFragment into the atlas under its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.HwWebViewPageFragment;

import java.util.Map;

public class ARouter$$Group$$sport_zy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same string is both the map key and the meta's own path.
    atlas.put("/sport_zy/backpage", RouteMeta.build(RouteType.FRAGMENT, HwWebViewPageFragment.class, "/sport_zy/backpage", "sport_zy", null, -1, Integer.MIN_VALUE));
  }
}
