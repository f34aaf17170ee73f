/*
 * Once the factory is ready, builds the banner core for the enclosing BannerView and sets an
 * ADListenerAdapter on it. It then adds the core's view and reapplies settings and load requests
 * that were stored while no core existed.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

/**
 * 创建Banner核心，并应用之前缓存的设置和加载请求
 */
class BannerViewInitTask implements Runnable {
    private POFactory factory;
    private BannerView$1 owner;

    BannerViewInitTask(BannerView$1 owner, POFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            if (this.factory != null) {
                // Every step reaches the BannerView through owner.this$0. The context, size, app
                // id and position id come from owner.
                this.owner.this$0.banner = this.factory.getBannerView(this.owner.context, this.owner.adSize, this.owner.appId, this.owner.posId);
                this.owner.this$0.banner.setAdListener(this.owner.this$0.new ADListenerAdapter());
                this.owner.this$0.addView(this.owner.this$0.banner.getView());
                BannerView.access$4900(this.owner.this$0, true);
                // A stored setting is passed to the core only if it was set; null ones are
                // skipped.
                if (this.owner.this$0.downConfirmPolicy != null) {
                    this.owner.this$0.setDownConfirmPilicy(this.owner.this$0.downConfirmPolicy);
                }

                if (this.owner.this$0.refresh != null) {
                    this.owner.this$0.setRefresh(this.owner.this$0.refresh);
                }

                if (this.owner.this$0.rollAnimation != null) {
                    this.owner.this$0.setRollAnimation(this.owner.this$0.rollAnimation);
                }

                if (this.owner.this$0.showClose != null) {
                    this.owner.this$0.setShowClose(this.owner.this$0.showClose);
                }
                // Post-decrement replays one loadAD per stored request: a loadCount of 2 gives two
                // calls and leaves it at -1.
                while(this.owner.this$0.loadCount-- > 0) {
                    this.owner.this$0.loadAD();
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the factory or the core is logged here, not rethrown, so the
            // finally step still runs.
            GDTLogger.e("Exception while init Banner Core", e);
        } finally {
            // Runs on success, on failure and when the factory is null, so access$4900 is always
            // called with true. On success this is its second call.
            BannerView.access$4900(this.owner.this$0, true);
        }

    }
}
