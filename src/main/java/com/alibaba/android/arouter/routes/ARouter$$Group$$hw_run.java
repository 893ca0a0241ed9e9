/*
 * Registers one fragment route for the hw_run group by putting its path and metadata into the map
 * passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.DynamicPlayerFragment;

import java.util.Map;

public class ARouter$$Group$$hw_run implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the path given to build, so lookups by that path find this entry; put
    // replaces any earlier entry with that key.
    atlas.put("/hw_run/dynamic_player", RouteMeta.build(RouteType.FRAGMENT, DynamicPlayerFragment.class, "/hw_run/dynamic_player", "hw_run", null, -1, Integer.MIN_VALUE));
  }
}
