// Stand-in for Xiaomi's ad mediation SDK (not the real SDK): the reward granted; nothing reads it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
