/*
 * Registers four fragment routes for the module_flavor group into the map passed to loadInto, each
 * keyed by its own path. The group name in each entry matches the first segment of its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.HwClassFragment;
import com.zm.sport_zy.fragment.HwVideoFragment;
import com.zm.sport_zy.fragment.XlybDetailFragment;
import com.zm.sport_zy.fragment.XlybPlayFragment;

import java.util.Map;

public class ARouter$$Group$$module_flavor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes null for the parameter type map and the same priority and extra values, so
    // the four differ only in path and fragment class.
    atlas.put("/module_flavor/bizhi_class", RouteMeta.build(RouteType.FRAGMENT, HwClassFragment.class, "/module_flavor/bizhi_class", "module_flavor", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavor/detail", RouteMeta.build(RouteType.FRAGMENT, XlybDetailFragment.class, "/module_flavor/detail", "module_flavor", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavor/play", RouteMeta.build(RouteType.FRAGMENT, XlybPlayFragment.class, "/module_flavor/play", "module_flavor", null, -1, Integer.MIN_VALUE));
    // All four keys are distinct, so no entry here overwrites another.
    atlas.put("/module_flavor/video", RouteMeta.build(RouteType.FRAGMENT, HwVideoFragment.class, "/module_flavor/video", "module_flavor", null, -1, Integer.MIN_VALUE));
  }
}
