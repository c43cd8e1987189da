package pdf.view;

import android.graphics.RectF;
import android.util.Pair;

import com.github.barteksc.pdfviewer.PDFView;

import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

import rendering.RenderCache;
import tasks.RenderTask;
import tiles.TileCoordinate;
import app.util.BindingAdapters;

public final class RenderScheduler {
    /**
     * Goes up by one for each accepted tile request; it is passed to j0.a() and also stamped as
     * cacheOrder on reused tasks.
     */
    public int renderId;
    /**
     * Tile and thumbnail rectangles are fractions of a page, so this unit rectangle covers a whole
     * page.
     */
    public final RectF fullPageBounds = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    /**
     * In loadVisibleTiles, first caps the column index and second caps the row index.
     */
    public Pair pageCounts;
    public float pageGap;
    public float pageHeight;
    public float pageRenderHeight;
    public float pageRenderWidth;
    public float pageWidth;
    public final PDFView pdfView;
    public float scaledPageHeight;
    public float scaledPageWidth;
    public float tileScaleX;
    public float tileScaleY;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public int thumbnailWidth;
    public int thumbnailHeight;

    public RenderScheduler(PDFView pDFView) {
        this.pdfView = pDFView;
    }

    /**
     * With user pages {4, 2}, page 1 maps to 2, and page 2 returns -1 as out of range. Results
     * outside the document's page count also give -1.
     */
    public final int toDocumentPage(int page) {
        PDFView pDFView = this.pdfView;
        int documentPage = page;
        if (pDFView.getOriginalUserPages() != null) {
            if (page < 0 || page >= pDFView.getOriginalUserPages().length) {
                return -1;
            }
            documentPage = pDFView.getOriginalUserPages()[page];
        }
        if (documentPage < 0 || documentPage >= pDFView.getDocumentPageCount()) {
            return -1;
        }
        return documentPage;
    }

    public final TileCoordinate findTile(float offset, boolean roundUp) {
        TileCoordinate tileCoordinate = new TileCoordinate(this, 0);
        // A positive offset counts as 0, so content dragged past the start still finds page 0.
        float position = -(offset > 0.0f ? 0.0f : offset);
        float rowPosition;
        float colPosition;
        if (this.pdfView.s0) {
            // For example, pageHeight 1000, gap 20 and offset -2550 give position 2550 and page
            // floor(2550/1020) = 2, leaving 510 into that page.
            int page = tileCoordinate.page = BindingAdapters.floorToInt(position / (this.pageHeight + this.pageGap));
            // With scaledPageHeight 250, that 510 gives a row position of 2.04, so row 2 rounded
            // down or row 3 rounded up.
            rowPosition = Math.abs(position - (this.pageHeight + this.pageGap) * page) / this.scaledPageHeight;
            colPosition = this.offsetX / this.scaledPageWidth;
        } else {
            int page = tileCoordinate.page = BindingAdapters.floorToInt(position / (this.pageWidth + this.pageGap));
            colPosition = Math.abs(position - (this.pageWidth + this.pageGap) * page) / this.scaledPageWidth;
            rowPosition = this.offsetY / this.scaledPageHeight;
        }
        if (roundUp) {
            tileCoordinate.row = BindingAdapters.ceilToInt(rowPosition);
            tileCoordinate.col = BindingAdapters.ceilToInt(colPosition);
        } else {
            tileCoordinate.row = BindingAdapters.floorToInt(rowPosition);
            tileCoordinate.col = BindingAdapters.floorToInt(colPosition);
        }
        return tileCoordinate;
    }

    /**
     * row and col index a grid of fractional cells. With width 0.3 and col 3, left is 0.9 and the
     * width is clipped to 0.1. With col 4, left is 1.2, the width goes negative, and the method
     * returns false without queueing anything.
     */
    public final boolean requestTile(int page, int documentPage, int row, int col, float width, float height) {
        float left = col * width;
        float top = row * height;
        float renderWidth = this.pageRenderWidth;
        float renderHeight = this.pageRenderHeight;
        if (left + width > 1.0f) {
            width = 1.0f - left;
        }
        if (top + height > 1.0f) {
            height = 1.0f - top;
        }
        float partWidth = renderWidth * width;
        float partHeight = renderHeight * height;
        RectF rectF = new RectF(left, top, width + left, height + top);
        if (partWidth <= 0.0f || partHeight <= 0.0f) {
            return false;
        }
        RenderCache renderCache = this.pdfView.O;
        int order = this.renderId;
        renderCache.getClass();
        // This task is only a probe for equals() against the queued tasks, and is never submitted.
        RenderTask renderTask = new RenderTask(page, documentPage, null, rectF, false, 0);
        // A matching part waiting in the passive queue is reused instead of being rendered again
        boolean cached = false;
        synchronized (renderCache.queueLock) {
            RenderTask passiveMatch = null;
            Iterator it = ((PriorityQueue) renderCache.passiveQueue).iterator();
            while (it.hasNext()) {
                RenderTask candidate = (RenderTask) it.next();
                if (candidate.equals(renderTask)) {
                    passiveMatch = candidate;
                    break;
                }
            }
            // A passive match is moved to the active queue with the current order instead of being
            // rendered again; a match in the active queue only marks the tile as already pending.
            if (passiveMatch != null) {
                ((PriorityQueue) renderCache.passiveQueue).remove(passiveMatch);
                passiveMatch.cacheOrder = order;
                ((PriorityQueue) renderCache.activeQueue).offer(passiveMatch);
                cached = true;
            } else {
                for (RenderTask candidate : (PriorityQueue<RenderTask>) renderCache.activeQueue) {
                    if (candidate.equals(renderTask)) {
                        cached = true;
                        break;
                    }
                }
            }
        }
        if (!cached) {
            PDFView pDFView = this.pdfView;
            pDFView.j0.a(page, documentPage, partWidth, partHeight, rectF, false, this.renderId, pDFView.v0);
        }
        // The counter advances for every accepted tile, including reused ones, so the orders stay
        // unique.
        this.renderId++;
        return true;
    }

    /**
     * Returns how many tiles were accepted, stopping at limit. The probe point is moved back by
     * step scaled pages, and also by the view size when fromEnd is set; only the vertical case
     * adds 1.
     */
    public final int loadVisibleTiles(int step, int limit, boolean fromEnd) {
        PDFView pDFView = this.pdfView;
        boolean s0 = pDFView.s0;
        int loaded = 0;
        float distance;
        float currentOffset;
        int viewSize;
        if (s0) {
            distance = this.scaledPageHeight * step + 1.0f;
            currentOffset = pDFView.getCurrentYOffset();
            viewSize = fromEnd ? pDFView.getHeight() : 0;
        } else {
            distance = this.scaledPageWidth * step;
            currentOffset = pDFView.getCurrentXOffset();
            viewSize = fromEnd ? pDFView.getWidth() : 0;
        }
        TileCoordinate tile = findTile(currentOffset - viewSize - distance, false);
        int documentPage = toDocumentPage(tile.page);
        // An unmapped page loads nothing, not even the thumbnail.
        if (documentPage < 0) {
            return 0;
        }
        loadThumbnail(tile.page, documentPage);
        if (pDFView.s0) {
            // The window runs one column past the visible range on each side, clamped to 0 and to
            // pageCounts.first. For example, offsetX 600, scaledPageWidth 250 and width 1080 give
            // columns 1 to 8 before the cap.
            int col = BindingAdapters.floorToInt(this.offsetX / this.scaledPageWidth) - 1;
            if (col < 0) {
                col = 0;
            }
            int lastCol = BindingAdapters.ceilToInt((this.offsetX + pDFView.getWidth()) / this.scaledPageWidth) + 1;
            int intValue = ((Integer) this.pageCounts.first).intValue();
            if (lastCol > intValue) {
                lastCol = intValue;
            }
            for (; col <= lastCol; col++) {
                if (requestTile(tile.page, documentPage, tile.row, col, this.tileScaleX, this.tileScaleY)) {
                    loaded++;
                }
                // limit is checked after each request, so with limit 0 one request can still be
                // sent before returning.
                if (loaded >= limit) {
                    return loaded;
                }
            }
        } else {
            int row = BindingAdapters.floorToInt(this.offsetY / this.scaledPageHeight) - 1;
            if (row < 0) {
                row = 0;
            }
            int lastRow = BindingAdapters.ceilToInt((this.offsetY + pDFView.getHeight()) / this.scaledPageHeight) + 1;
            int intValue2 = ((Integer) this.pageCounts.second).intValue();
            if (lastRow > intValue2) {
                lastRow = intValue2;
            }
            for (; row <= lastRow; row++) {
                if (requestTile(tile.page, documentPage, row, tile.col, this.tileScaleX, this.tileScaleY)) {
                    loaded++;
                }
                if (loaded >= limit) {
                    return loaded;
                }
            }
        }
        return loaded;
    }

    /**
     * Skips the request when an equal thumbnail task is already in the cache's list, which is read
     * under its own lock; otherwise it asks for the full page at thumbnail size with order 0.
     */
    public final void loadThumbnail(int page, int documentPage) {
        RenderCache renderCache = this.pdfView.O;
        renderCache.getClass();
        boolean exists = false;
        RenderTask renderTask = new RenderTask(page, documentPage, null, this.fullPageBounds, true, 0);
        synchronized (renderCache.thumbnails) {
            Iterator it = ((List) renderCache.thumbnails).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((RenderTask) it.next()).equals(renderTask)) {
                    exists = true;
                    break;
                }
            }
        }
        if (exists) {
            return;
        }
        PDFView pDFView = this.pdfView;
        pDFView.j0.a(page, documentPage, this.thumbnailWidth, this.thumbnailHeight, this.fullPageBounds, true, 0, pDFView.v0);
    }
}
