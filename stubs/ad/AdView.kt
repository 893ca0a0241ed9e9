// Stand-in for the ad SDK's banner view (ad.AdView): an empty FrameLayout, not rebuilt; no ads
// are shown here.
package ad

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context)
