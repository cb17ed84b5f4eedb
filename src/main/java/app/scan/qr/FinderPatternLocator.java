package app.scan.qr;

import I1I1.IIIIIl111_2;
import I1I1.llIii_2;

import i1liI11Il.Ilili_2;

/**
 * <p>Locates the four corners of a dark region in an image. A search rectangle starts around
 * an estimated center and each of its borders is pushed outwards until it only crosses white
 * pixels.</p>
 */
public final class FinderPatternLocator {
	
	public final Ilili_2 image;

	public final int width;
	public final int height;

	public final int minX;
	public final int maxX;
	public final int minY;
	public final int maxY;
	
	/**
	 * <p>Creates a locator using the following parameters.</p>
	 *
	 * @param image image to search
	 * @param allowanceFactor initial size in pixels of the search rectangle
	 * @param estimatedX estimated X position of the region's center in image
	 * @param estimatedY estimated Y position of the region's center in image
	 */
	public FinderPatternLocator(Ilili_2 image, int allowanceFactor,
	                   int estimatedX,
	                   int estimatedY) throws IIIIIl111_2 {

		this.image = image;

		this.height = image.l11iI1Il();
		this.width = image.lIi1lIlllI();

		// With allowance 10 the rectangle spans the estimate ±5; an odd allowance drops its
		// remainder, so 11 also gives ±5.
		int halfAllowance = allowanceFactor / 2;
		minX = estimatedX - halfAllowance;
		maxX = estimatedX + halfAllowance;
		minY = estimatedY - halfAllowance;
		maxY = estimatedY + halfAllowance;


		// The starting rectangle must lie wholly inside the image.
		if (minY < 0 || minX < 0 || maxY >= height || maxX >= width) {
			throw IIIIIl111_2.iI1ill1I();
		}
	}

    public FinderPatternLocator(Ilili_2 image) throws IIIIIl111_2 {
        // search rectangle of 10 pixels around the image center
        this(image, 10, image.lIi1lIlllI() / 2, image.l11iI1Il() / 2);
    }

	/*
	 * Whether a dark pixel lies between start and end along the row or column at fixed
	 */
    public final boolean scanForDark(int start, int end, int fixed, boolean horizontal) {
		boolean found = false;
		
		// Both ends are inclusive; horizontal scans x along row fixed, otherwise y along column
		// fixed; start above end finds nothing.
		if(horizontal) {
			for (int i = start; i <= end; i++) {
				if (image.lIiiI1(i, fixed)) {
					found = true;
					break;
				}
			}
		}
        else {
			for (int i = start; i <= end; i++) {
				if (image.lIiiI1(fixed, i)) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Moves each corner by one pixel and returns them in a fixed order. The direction
	 * depends on which half of the image holds the first corner.
	 */
	public final llIii_2[] orderCorners(llIii_2 a, llIii_2 b, llIii_2 c, llIii_2 d) {

		float aX = a.llII1illiI();
		float aY = a.llIi1ilI1();
		float bX = b.llII1illiI();
		float bY = b.llIi1ilI1();
		float cX = c.llII1illiI();
		float cY = c.llIi1ilI1();
		float dX = d.llII1illiI();
		float dY = d.llIi1ilI1();


		// Left half
		if(aX < width/2.0f) {
			return new llIii_2[] {
					new llIii_2(dX - 1, dY + 1),
					new llIii_2(bX + 1, bY + 1),
					new llIii_2(cX - 1, cY - 1),
					new llIii_2(aX + 1, aY -1),
			};
		}
        else { // Right half
			return new llIii_2[] {
					new llIii_2(dX + 1, dY + 1),
					new llIii_2(bX + 1, bY - 1),
					new llIii_2(cX - 1, cY + 1),
					new llIii_2(aX - 1, aY - 1),
			};
		}

	}

    /**
     * <p>Grows the search rectangle until all four borders are white and then looks for a
     * dark point near each of its corners.</p>
     *
     * @return the four corner points
     * @throws IIIIIl111_2 if the rectangle leaves the image or no corner can be found
     */
    public llIii_2[] findCornerPoints() throws IIIIIl111_2 {

		int minX = this.minX;
		int maxX = this.maxX;
		int minY = this.minY;
		int maxY = this.maxY;

		boolean sizeExceeded = false;
		boolean finished = false;
		boolean expanded = false;
		boolean found;

		boolean p1Found = false;
		boolean p2Found = false;
		boolean p3Found = false;
		boolean p4Found = false;

		// Repeats full passes over the four borders until one pass moves no border because of a
		// dark pixel.
		while(!finished) {
			finished = true;

			// Right border
			found = true;
			// Until this side first meets dark, the border moves outward over white too;
			// afterwards it moves only while dark.
			while((found || !p1Found) && maxX < width) {
				found = scanForDark(minY, maxY, maxX, false);
				// Expanding lengths
				if (found) {
					maxX++;
					finished = false;

					p1Found = true;
				}
				else if(!p1Found) {
					maxX++;
				}
			}

			// A border reaching the image edge means the region is not enclosed, so the search
			// fails.
			if(maxX >= width) {
				sizeExceeded = true;
				break;
			}

			// Bottom border
			found = true;
			while((found || !p2Found) && maxY < height) {
				found = scanForDark(minX, maxX, maxY, true);
				if(found) {
					maxY++;
					finished = false;

					p2Found = true;
				}
				else if(!p2Found) {
					maxY++;
				}
			}

			if(maxY >= height) {
				sizeExceeded = true;
				break;
			}

			// Left border
			found = true;
			while((found || !p3Found) && minX >= 0) {
				found = scanForDark(minY, maxY, minX, false);
				if(found) {
					minX--;
					finished = false;

					p3Found = true;
				}
				else if(!p3Found) {
					minX--;
				}
			}

			if(minX < 0) {
				sizeExceeded = true;
				break;
			}

			// Top border
			found = true;
			while((found || !p4Found) && minY >= 0) {
				found = scanForDark(minX, maxX, minY, true);
				if(found) {
					minY--;
					finished = false;
					p4Found = true;

				}
				else if(!p4Found) {
					minY--;
				}
			}

			if(minY < 0) {
				sizeExceeded = true;
				break;
			}

			if (!finished) {
				expanded = true;
			}
		}

		if (sizeExceeded || !expanded) {
            throw IIIIIl111_2.iI1ill1I();
        }

        // Caps each corner search at the rectangle's final width.
        int diff = maxX - minX;

		llIii_2 p1 = null;
		int apex = 1;
		// Diagonals cut the bottom-left corner at growing distance apex; the first dark hit is the
		// dark point nearest that corner.
		while(p1 == null && apex < diff) {
			p1 = findDarkPointOnSegment(minX,
					maxY - apex,
					minX + apex,
					maxY);

			apex++;
		}
		if(p1 == null) {
            throw IIIIIl111_2.iI1ill1I();
        }


        llIii_2 p2 = null;
		apex = 1;
		while(p2 == null && apex < diff) {
			p2 = findDarkPointOnSegment(minX,
					minY + apex,
					minX + apex,
					minY);

			apex++;
		}
		if(p2 == null) {
            throw IIIIIl111_2.iI1ill1I();
        }


		llIii_2 p3 = null;
		apex = 1;
		while(p3 == null && apex < diff) {
			p3 = findDarkPointOnSegment(maxX,
					minY + apex,
					maxX - apex,
					minY);
			apex++;
		}
		if(p3 == null) {
            throw IIIIIl111_2.iI1ill1I();
        }



		llIii_2 p4 = null;
		apex = 1;
		while(p4 == null && apex < diff) {
			p4 = findDarkPointOnSegment(maxX,
					maxY - apex,
					maxX - apex,
					maxY);

			apex++;
		}
		if(p4 == null) {
            throw IIIIIl111_2.iI1ill1I();
        }

		// Passing p4, p1, p3, p2 returns top-left, bottom-left, top-right, bottom-right, each
		// shifted by one pixel; the half test uses p4's x.
		llIii_2[] points = orderCorners(p4, p1, p3, p2);
		return points;

	}


    public final llIii_2 findDarkPointOnSegment(float x1, float y1, float x2, float y2) {
		
		// Samples len points starting at (x1, y1) and never the end point; with apex 1 the length
		// rounds from 1.41 to 1, so only the start is tested.
		int len = GeometryUtils.round(GeometryUtils.distance(x1,y1, x2,y2));
		
		float fLen = len;
		// When len is 0 these divide to infinity or NaN without throwing, and the loop below does
		// not run.
		float dx = (x2 - x1) / fLen;
		float dy = (y2 - y1) / fLen;

		for(int i = 0; i < len; i++) {
			float fi = i;
            int iX = GeometryUtils.round(x1 + fi * dx);
            int iY = GeometryUtils.round(y1 + fi * dy);
			
			if(image.lIiiI1(iX, iY)) {
				return new llIii_2(iX, iY);
			}
		}
		
		return null;
	}

}
