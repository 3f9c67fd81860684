/*
 * Flattens a HomeBidBean into one display list. In the bean, each product group holds open,
 * scheduled, finished and settled lists of ContentBean entries. getAllItems puts one entry chosen
 * from the XSB group first. It then appends the open, scheduled, finished and settled entries of
 * twelve other groups. Each status block comes from its own collect method and is sorted newest
 * timeOpen first. The collect methods clear and refill shared list fields, and getAllItems copies
 * their contents into a fresh list. splitByStatus fills all five fields in a single pass, without
 * clearing or sorting.
 */
package app.bid;

import cn.evveza.p2p.model.bean.HomeBidBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeBidList {
    /**
     * Source bean, set once in the constructor and never replaced; it may be null, which the pick
     * methods and splitByStatus check for but the collect methods do not.
     */
    private HomeBidBean bidBean;
    /**
     * Filled only by splitByStatus, with at most one entry from the XSB group and one from the ZZY
     * group.
     */
    private List<HomeBidBean.DataBean.ContentBean> featuredItems;
    /**
     * These four lists are working buffers: each collect method clears and refills its own one,
     * while splitByStatus appends to all four without clearing.
     */
    private List<HomeBidBean.DataBean.ContentBean> openItems;
    private List<HomeBidBean.DataBean.ContentBean> scheduledItems;
    private List<HomeBidBean.DataBean.ContentBean> settledItems;
    private List<HomeBidBean.DataBean.ContentBean> finishedItems;

    /**
     * Stores the bean without inspecting it, so a null bean is accepted here and only fails later
     * in the methods that dereference it.
     */
    public HomeBidList(HomeBidBean bean) {
        bidBean = bean;

        // All five lists start empty, so the collect methods and splitByStatus can clear or append
        // without null checks on the fields.
        featuredItems = new ArrayList<>();
        openItems = new ArrayList<>();
        scheduledItems = new ArrayList<>();
        settledItems = new ArrayList<>();
        finishedItems = new ArrayList<>();
    }

    /**
     * Builds the result in order: one XSB entry, then the open, scheduled, finished and settled
     * blocks, each sorted by descending timeOpen. Example: XSB has one open entry, DDD has open
     * entries with timeOpen 100 and 300, and HSD a settled one with 50. The result is then the XSB
     * entry, 300, 100, 50. Requires a non-null bidBean, since the collect methods dereference it
     * directly.
     */
    public List<HomeBidBean.DataBean.ContentBean> getAllItems(){
        List<HomeBidBean.DataBean.ContentBean> newList = new ArrayList<>();

        // Added even when pickFirstXsb returns null, so the first element is then null and callers
        // must handle that slot.
        newList.add(pickFirstXsb());

        // addAll copies the element references out of the shared field lists, so clearing those
        // lists on a later call leaves this returned list intact.
        newList.addAll(collectOpen());
        newList.addAll(collectScheduled());
        // Finished entries go before settled ones, the same status order the pick methods use when
        // choosing a single entry.
        newList.addAll(collectFinished());
        newList.addAll(collectSettled());

        return newList;
    }

    /**
     * Returns the first element of the first non-empty XSB status list, checked as open,
     * scheduled, finished, settled. Returns null when the bean, the group or all four lists are
     * null or empty. Example: open empty and scheduled [a, b] yields a. The element is taken by
     * position, not by timeOpen, since these lists are not sorted here.
     */
    private HomeBidBean.DataBean.ContentBean pickFirstXsb(){
        if(bidBean == null) {
            return null;
        }

        if(bidBean.getXSB() == null) {
            return null;
        }

        // Null is checked before size in every branch, so a null list is skipped exactly like an
        // empty one.
        if(bidBean.getXSB().getOpen() != null && bidBean.getXSB().getOpen().size() > 0) {
            return bidBean.getXSB().getOpen().get(0);
        } else if(bidBean.getXSB().getScheduled() != null && bidBean.getXSB().getScheduled().size() > 0) {
            return bidBean.getXSB().getScheduled().get(0);
        } else if(bidBean.getXSB().getFinished() != null && bidBean.getXSB().getFinished().size() > 0) {
            return bidBean.getXSB().getFinished().get(0);
        } else if(bidBean.getXSB().getSettled() != null &&  bidBean.getXSB().getSettled().size() > 0) {
            return bidBean.getXSB().getSettled().get(0);
        }

        return null;
    }

    /**
     * Same selection rule and status order as pickFirstXsb, applied to the ZZY group instead.
     */
    private HomeBidBean.DataBean.ContentBean pickFirstZzy(){
        if(bidBean == null) {
            return null;
        }

        if(bidBean.getZZY() == null) {
            return null;
        }

        if(bidBean.getZZY().getOpen() != null && bidBean.getZZY().getOpen().size() > 0) {
            return bidBean.getZZY().getOpen().get(0);
        } else if(bidBean.getZZY().getScheduled() != null && bidBean.getZZY().getScheduled().size() > 0) {
            return bidBean.getZZY().getScheduled().get(0);
        } else if(bidBean.getZZY().getFinished() != null && bidBean.getZZY().getFinished().size() > 0) {
            return bidBean.getZZY().getFinished().get(0);
        } else if(bidBean.getZZY().getSettled() != null &&  bidBean.getZZY().getSettled().size() > 0) {
            return bidBean.getZZY().getSettled().get(0);
        }

        return null;
    }

    /**
     * Clears openItems and appends each group's open list in a fixed group order, skipping null
     * groups and null lists. XSB and ZZY are not part of this set. Returns the field itself rather
     * than a copy, so its contents change on the next call.
     */
    private List<HomeBidBean.DataBean.ContentBean> collectOpen() {
        openItems.clear();

        // The group is checked before its list because either may be null in the bean; a missing
        // group simply contributes nothing.
        if(bidBean.getDDD() != null) {
            if(bidBean.getDDD().getOpen() != null) {
                openItems.addAll(bidBean.getDDD().getOpen());
            }
        }
        if(bidBean.getYSD() != null) {
            if(bidBean.getYSD().getOpen() != null) {
                openItems.addAll(bidBean.getYSD().getOpen());
            }
        }
        if(bidBean.getGQD() != null) {
            if(bidBean.getGQD().getOpen() != null) {
                openItems.addAll(bidBean.getGQD().getOpen());
            }
        }
        if(bidBean.getXYD() != null) {
            if(bidBean.getXYD().getOpen() != null) {
                openItems.addAll(bidBean.getXYD().getOpen());
            }
        }
        if(bidBean.getDDD_DMR() != null) {
            if(bidBean.getDDD_DMR().getOpen() != null) {
                openItems.addAll(bidBean.getDDD_DMR().getOpen());
            }
        }
        if(bidBean.getHSD() != null) {
            if(bidBean.getHSD().getOpen() != null) {
                openItems.addAll(bidBean.getHSD().getOpen());
            }
        }
        if(bidBean.getXND() != null) {
            if(bidBean.getXND().getOpen() != null) {
                openItems.addAll(bidBean.getXND().getOpen());
            }
        }
        if(bidBean.getYQJH1H() != null) {
            if(bidBean.getYQJH1H().getOpen() != null) {
                openItems.addAll(bidBean.getYQJH1H().getOpen());
            }
        }
        if(bidBean.getBLD() != null) {
            if(bidBean.getBLD().getOpen() != null) {
                openItems.addAll(bidBean.getBLD().getOpen());
            }
        }
        if(bidBean.getCYD() != null) {
            if(bidBean.getCYD().getOpen() != null) {
                openItems.addAll(bidBean.getCYD().getOpen());
            }
        }
        if(bidBean.getHND() != null) {
            if(bidBean.getHND().getOpen() != null) {
                openItems.addAll(bidBean.getHND().getOpen());
            }
        }
        if(bidBean.getHND1H() != null) {
            if(bidBean.getHND1H().getOpen() != null) {
                openItems.addAll(bidBean.getHND1H().getOpen());
            }
        }

        // The sort is stable, so ties keep the source order above.
        Collections.sort(openItems, new TimeOpenComparator());

        return openItems;
    }

    /**
     * Same gathering as collectOpen, over the scheduled lists of the same twelve groups, into
     * scheduledItems.
     */
    private List<HomeBidBean.DataBean.ContentBean> collectScheduled() {
        scheduledItems.clear();

        if(bidBean.getDDD() != null) {
            if(bidBean.getDDD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getDDD().getScheduled());
            }
        }
        if(bidBean.getYSD() != null) {
            if(bidBean.getYSD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getYSD().getScheduled());
            }
        }

        if(bidBean.getGQD() != null) {
            if(bidBean.getGQD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getGQD().getScheduled());
            }
        }
        if(bidBean.getXYD() != null) {
            if(bidBean.getXYD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getXYD().getScheduled());
            }
        }
        if(bidBean.getDDD_DMR() != null) {
            if(bidBean.getDDD_DMR().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getDDD_DMR().getScheduled());
            }
        }
        if(bidBean.getHSD() != null) {
            if(bidBean.getHSD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHSD().getScheduled());
            }
        }
        if(bidBean.getXND() != null) {
            if(bidBean.getXND().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getXND().getScheduled());
            }
        }
        if(bidBean.getYQJH1H() != null) {
            if(bidBean.getYQJH1H().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getYQJH1H().getScheduled());
            }
        }
        if(bidBean.getBLD() != null) {
            if(bidBean.getBLD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getBLD().getScheduled());
            }
        }
        if(bidBean.getCYD() != null) {
            if(bidBean.getCYD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getCYD().getScheduled());
            }
        }
        if(bidBean.getHND() != null) {
            if(bidBean.getHND().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHND().getScheduled());
            }
        }
        if(bidBean.getHND1H() != null) {
            if(bidBean.getHND1H().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHND1H().getScheduled());
            }
        }

        // Sorting runs after every group is appended, so entries from different groups interleave
        // by time instead of staying in group blocks.
        Collections.sort(scheduledItems, new TimeOpenComparator());

        return scheduledItems;
    }

    /**
     * Gathers the finished entries of the same product groups into finishedItems and sorts them.
     * The list is cleared first, so each call reflects only the current bean.
     */
    private List<HomeBidBean.DataBean.ContentBean> collectFinished() {
        finishedItems.clear();

        if(bidBean.getDDD() != null) {
            if(bidBean.getDDD().getFinished() != null) {
                finishedItems.addAll(bidBean.getDDD().getFinished());
            }
        }
        if(bidBean.getYSD() != null) {
            if(bidBean.getYSD().getFinished() != null) {
                finishedItems.addAll(bidBean.getYSD().getFinished());
            }
        }
        if(bidBean.getGQD() != null) {
            if(bidBean.getGQD().getFinished() != null) {
                finishedItems.addAll(bidBean.getGQD().getFinished());
            }
        }
        if(bidBean.getXYD() != null) {
            if(bidBean.getXYD().getFinished() != null) {
                finishedItems.addAll(bidBean.getXYD().getFinished());
            }
        }
        if(bidBean.getDDD_DMR() != null) {
            if(bidBean.getDDD_DMR().getFinished() != null) {
                finishedItems.addAll(bidBean.getDDD_DMR().getFinished());
            }
        }
        if(bidBean.getHSD() != null) {
            if(bidBean.getHSD().getFinished() != null) {
                finishedItems.addAll(bidBean.getHSD().getFinished());
            }
        }
        if(bidBean.getXND() != null) {
            if(bidBean.getXND().getFinished() != null) {
                finishedItems.addAll(bidBean.getXND().getFinished());
            }
        }
        if(bidBean.getYQJH1H() != null) {
            if(bidBean.getYQJH1H().getFinished() != null) {
                finishedItems.addAll(bidBean.getYQJH1H().getFinished());
            }
        }
        if(bidBean.getBLD() != null) {
            if(bidBean.getBLD().getFinished() != null) {
                finishedItems.addAll(bidBean.getBLD().getFinished());
            }
        }
        if(bidBean.getCYD() != null) {
            if(bidBean.getCYD().getFinished() != null) {
                finishedItems.addAll(bidBean.getCYD().getFinished());
            }
        }
        if(bidBean.getHND() != null) {
            if(bidBean.getHND().getFinished() != null) {
                finishedItems.addAll(bidBean.getHND().getFinished());
            }
        }
        if(bidBean.getHND1H() != null) {
            if(bidBean.getHND1H().getFinished() != null) {
                finishedItems.addAll(bidBean.getHND1H().getFinished());
            }
        }

        Collections.sort(finishedItems, new TimeOpenComparator());

        return finishedItems;
    }

    /**
     * Gathers the settled entries of the same product groups into settledItems and sorts them. The
     * list is cleared first, so each call reflects only the current bean.
     */
    private List<HomeBidBean.DataBean.ContentBean> collectSettled() {
        settledItems.clear();

        // Group order matches collectOpen, so equal timeOpen values resolve the same way in every
        // status block.
        if(bidBean.getDDD() != null) {
            if(bidBean.getDDD().getSettled() != null) {
                settledItems.addAll(bidBean.getDDD().getSettled());
            }
        }
        if(bidBean.getYSD() != null) {
            if(bidBean.getYSD().getSettled() != null) {
                settledItems.addAll(bidBean.getYSD().getSettled());
            }
        }
        if(bidBean.getGQD() != null) {
            if(bidBean.getGQD().getSettled() != null) {
                settledItems.addAll(bidBean.getGQD().getSettled());
            }
        }
        if(bidBean.getXYD() != null) {
            if(bidBean.getXYD().getSettled() != null) {
                settledItems.addAll(bidBean.getXYD().getSettled());
            }
        }
        if(bidBean.getDDD_DMR() != null) {
            if(bidBean.getDDD_DMR().getSettled() != null) {
                settledItems.addAll(bidBean.getDDD_DMR().getSettled());
            }
        }
        if(bidBean.getHSD() != null) {
            if(bidBean.getHSD().getSettled() != null) {
                settledItems.addAll(bidBean.getHSD().getSettled());
            }
        }
        if(bidBean.getXND() != null) {
            if(bidBean.getXND().getSettled() != null) {
                settledItems.addAll(bidBean.getXND().getSettled());
            }
        }
        if(bidBean.getYQJH1H() != null) {
            if(bidBean.getYQJH1H().getSettled() != null) {
                settledItems.addAll(bidBean.getYQJH1H().getSettled());
            }
        }
        if(bidBean.getBLD() != null) {
            if(bidBean.getBLD().getSettled() != null) {
                settledItems.addAll(bidBean.getBLD().getSettled());
            }
        }
        if(bidBean.getCYD() != null) {
            if(bidBean.getCYD().getSettled() != null) {
                settledItems.addAll(bidBean.getCYD().getSettled());
            }
        }
        if(bidBean.getHND() != null) {
            if(bidBean.getHND().getSettled() != null) {
                settledItems.addAll(bidBean.getHND().getSettled());
            }
        }
        if(bidBean.getHND1H() != null) {
            if(bidBean.getHND1H().getSettled() != null) {
                settledItems.addAll(bidBean.getHND1H().getSettled());
            }
        }

        // Settled entries get the same newest-first order, although getAllItems places this block
        // last.
        Collections.sort(settledItems, new TimeOpenComparator());

        return settledItems;
    }

    /**
     * Does in one pass what the pick and collect methods do separately. It puts one entry each
     * from XSB and ZZY into featuredItems and every group's four status lists into the matching
     * fields, in the same group order. It neither clears nor sorts, so each call appends to what
     * the lists already hold. The lists also keep group order rather than time order.
     */
    private void splitByStatus() {
        // Returns on a null bean without touching any list, unlike the collect methods.
        if(bidBean == null) {
            return;
        }

        // Mirrors pickFirstXsb but appends to featuredItems instead of returning, so nothing is
        // added when every XSB list is null or empty.
        if(bidBean.getXSB() != null) {
            if(bidBean.getXSB().getOpen() != null && bidBean.getXSB().getOpen().size() > 0) {
                featuredItems.add(bidBean.getXSB().getOpen().get(0));
            } else if(bidBean.getXSB().getScheduled() != null && bidBean.getXSB().getScheduled().size() > 0) {
                featuredItems.add(bidBean.getXSB().getScheduled().get(0));
            } else if(bidBean.getXSB().getFinished() != null && bidBean.getXSB().getFinished().size() > 0) {
                featuredItems.add(bidBean.getXSB().getFinished().get(0));
            } else if(bidBean.getXSB().getSettled() != null &&  bidBean.getXSB().getSettled().size() > 0) {
                featuredItems.add(bidBean.getXSB().getSettled().get(0));
            }
        }
        // ZZY is handled after XSB, so when both yield an entry the XSB one sits at index 0 and
        // the ZZY one at index 1.
        if(bidBean.getZZY() != null) {
            if(bidBean.getZZY().getOpen() != null && bidBean.getZZY().getOpen().size() > 0) {
                featuredItems.add(bidBean.getZZY().getOpen().get(0));
            } else if(bidBean.getZZY().getScheduled() != null && bidBean.getZZY().getScheduled().size() > 0) {
                featuredItems.add(bidBean.getZZY().getScheduled().get(0));
            } else if(bidBean.getZZY().getFinished() != null && bidBean.getZZY().getFinished().size() > 0) {
                featuredItems.add(bidBean.getZZY().getFinished().get(0));
            } else if(bidBean.getZZY().getSettled() != null &&  bidBean.getZZY().getSettled().size() > 0) {
                featuredItems.add(bidBean.getZZY().getSettled().get(0));
            }
        }

        // From here each group feeds all four status fields at once, in the same group order the
        // collect methods use.
        if(bidBean.getDDD() != null) {
            if(bidBean.getDDD().getOpen() != null) {
                openItems.addAll(bidBean.getDDD().getOpen());
            }

            if(bidBean.getDDD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getDDD().getScheduled());
            }

            if(bidBean.getDDD().getFinished() != null) {
                finishedItems.addAll(bidBean.getDDD().getFinished());
            }

            if(bidBean.getDDD().getSettled() != null) {
                settledItems.addAll(bidBean.getDDD().getSettled());
            }
        }

        if(bidBean.getYSD() != null) {
            if(bidBean.getYSD().getOpen() != null) {
                openItems.addAll(bidBean.getYSD().getOpen());
            }

            if(bidBean.getYSD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getYSD().getScheduled());
            }

            if(bidBean.getYSD().getFinished() != null) {
                finishedItems.addAll(bidBean.getYSD().getFinished());
            }

            if(bidBean.getYSD().getSettled() != null) {
                settledItems.addAll(bidBean.getYSD().getSettled());
            }
        }

        if(bidBean.getGQD() != null) {
            if(bidBean.getGQD().getOpen() != null) {
                openItems.addAll(bidBean.getGQD().getOpen());
            }

            if(bidBean.getGQD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getGQD().getScheduled());
            }

            if(bidBean.getGQD().getFinished() != null) {
                finishedItems.addAll(bidBean.getGQD().getFinished());
            }

            if(bidBean.getGQD().getSettled() != null) {
                settledItems.addAll(bidBean.getGQD().getSettled());
            }
        }

        if(bidBean.getXYD() != null) {
            if(bidBean.getXYD().getOpen() != null) {
                openItems.addAll(bidBean.getXYD().getOpen());
            }

            if(bidBean.getXYD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getXYD().getScheduled());
            }

            if(bidBean.getXYD().getFinished() != null) {
                finishedItems.addAll(bidBean.getXYD().getFinished());
            }

            if(bidBean.getXYD().getSettled() != null) {
                settledItems.addAll(bidBean.getXYD().getSettled());
            }
        }

        if(bidBean.getDDD_DMR() != null) {
            if(bidBean.getDDD_DMR().getOpen() != null) {
                openItems.addAll(bidBean.getDDD_DMR().getOpen());
            }

            if(bidBean.getDDD_DMR().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getDDD_DMR().getScheduled());
            }

            if(bidBean.getDDD_DMR().getFinished() != null) {
                finishedItems.addAll(bidBean.getDDD_DMR().getFinished());
            }

            if(bidBean.getDDD_DMR().getSettled() != null) {
                settledItems.addAll(bidBean.getDDD_DMR().getSettled());
            }
        }

        if(bidBean.getHSD() != null) {
            if(bidBean.getHSD().getOpen() != null) {
                openItems.addAll(bidBean.getHSD().getOpen());
            }

            if(bidBean.getHSD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHSD().getScheduled());
            }

            if(bidBean.getHSD().getFinished() != null) {
                finishedItems.addAll(bidBean.getHSD().getFinished());
            }

            if(bidBean.getHSD().getSettled() != null) {
                settledItems.addAll(bidBean.getHSD().getSettled());
            }
        }

        if(bidBean.getXND() != null) {
            if(bidBean.getXND().getOpen() != null) {
                openItems.addAll(bidBean.getXND().getOpen());
            }

            if(bidBean.getXND().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getXND().getScheduled());
            }

            if(bidBean.getXND().getFinished() != null) {
                finishedItems.addAll(bidBean.getXND().getFinished());
            }

            if(bidBean.getXND().getSettled() != null) {
                settledItems.addAll(bidBean.getXND().getSettled());
            }
        }

        if(bidBean.getYQJH1H() != null) {
            if(bidBean.getYQJH1H().getOpen() != null) {
                openItems.addAll(bidBean.getYQJH1H().getOpen());
            }

            if(bidBean.getYQJH1H().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getYQJH1H().getScheduled());
            }

            if(bidBean.getYQJH1H().getFinished() != null) {
                finishedItems.addAll(bidBean.getYQJH1H().getFinished());
            }

            if(bidBean.getYQJH1H().getSettled() != null) {
                settledItems.addAll(bidBean.getYQJH1H().getSettled());
            }
        }

        if(bidBean.getBLD() != null) {
            if(bidBean.getBLD().getOpen() != null) {
                openItems.addAll(bidBean.getBLD().getOpen());
            }

            if(bidBean.getBLD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getBLD().getScheduled());
            }

            if(bidBean.getBLD().getFinished() != null) {
                finishedItems.addAll(bidBean.getBLD().getFinished());
            }

            if(bidBean.getBLD().getSettled() != null) {
                settledItems.addAll(bidBean.getBLD().getSettled());
            }
        }

        if(bidBean.getCYD() != null) {
            if(bidBean.getCYD().getOpen() != null) {
                openItems.addAll(bidBean.getCYD().getOpen());
            }

            if(bidBean.getCYD().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getCYD().getScheduled());
            }

            if(bidBean.getCYD().getFinished() != null) {
                finishedItems.addAll(bidBean.getCYD().getFinished());
            }

            if(bidBean.getCYD().getSettled() != null) {
                settledItems.addAll(bidBean.getCYD().getSettled());
            }
        }

        if(bidBean.getHND() != null) {
            if(bidBean.getHND().getOpen() != null) {
                openItems.addAll(bidBean.getHND().getOpen());
            }

            if(bidBean.getHND().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHND().getScheduled());
            }

            if(bidBean.getHND().getFinished() != null) {
                finishedItems.addAll(bidBean.getHND().getFinished());
            }

            if(bidBean.getHND().getSettled() != null) {
                settledItems.addAll(bidBean.getHND().getSettled());
            }
        }

        // HND1H is the last group, so its entries end each list.
        if(bidBean.getHND1H() != null) {
            if(bidBean.getHND1H().getOpen() != null) {
                openItems.addAll(bidBean.getHND1H().getOpen());
            }

            if(bidBean.getHND1H().getScheduled() != null) {
                scheduledItems.addAll(bidBean.getHND1H().getScheduled());
            }

            if(bidBean.getHND1H().getFinished() != null) {
                finishedItems.addAll(bidBean.getHND1H().getFinished());
            }

            if(bidBean.getHND1H().getSettled() != null) {
                settledItems.addAll(bidBean.getHND1H().getSettled());
            }
        }
    }

    /**
     * Raw Comparator, so compare receives Objects and casts them; any element that is not a
     * ContentBean fails with ClassCastException during sorting.
     */
    private class TimeOpenComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareTimeOpen((HomeBidBean.DataBean.ContentBean)o1, (HomeBidBean.DataBean.ContentBean)o2 );
        }
        /**
         * timeOpen is parsed with Long.valueOf, so a non-numeric or null value throws during the
         * sort. The result is -1 when item1 is later, 0 for equal times and 1 otherwise.
         */
        public int compareTimeOpen(HomeBidBean.DataBean.ContentBean item1, HomeBidBean.DataBean.ContentBean item2) {
            // Example: item1 timeOpen "300", item2 "100": Long.compare(100, 300) is -1, so item1
            // sorts first, which gives newest-first order.
            return Long.compare(Long.valueOf(item2.getTimeOpen()), Long.valueOf(item1.getTimeOpen()));
        }
    }
}
