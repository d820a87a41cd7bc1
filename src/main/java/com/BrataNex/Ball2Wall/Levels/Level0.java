/*
 * Fills a grid of integer cell codes, a life count and a starting ball-speed multiplier for one of
 * ten numbered layouts picked by the constructor argument, then passes the grid to initLevel. Each
 * layout is a 20-row array of rows built 15 entries wide, in which zero marks an empty cell and
 * blank rows come from Java's default all-zero int arrays. Only layout 10 also builds a Rotation
 * grid of the same shape. The fields written here come from BaseLevel, and initLevel reads them
 * only after the switch has finished, so every assignment must come before that final call.
 */
package com.BrataNex.Ball2Wall.Levels;

/**
 * Holds no state of its own; the whole class is the constructor that writes the inherited Level,
 * Rotation, numOflife_ and initialBallVelocityMult_ fields.
 */
public class Level0 extends BaseLevel {
    /**
     * levelNo chooses the layout. Values 1 to 10 each match a case. Any other value matches no
     * case, so Level and Rotation keep whatever they held before, and initLevel still runs on
     * them.
     */
    public Level0(int levelNo) {

        // Each case sets the two tuning values, builds Level and then breaks, so control never
        // falls through into the next layout.
        switch (levelNo) {
            case 1:
                // All ten cases use the same life count of 3; only the speed multiplier changes
                // from layout to layout.
                numOflife_ = 3;
                // Layouts 1 to 5 and 10 share the multiplier 7, while layouts 6 to 9 set other
                // values below.
                initialBallVelocityMult_ = 7;
                // The outer array holds 20 rows, and every index from 0 to 19 is assigned in each
                // case before initLevel runs, so no row is left null.
                Level = new int[20][];
                // new int[15] gives a row of fifteen zeros, the same content as a literal row of
                // zeros, and is used here for rows with no cells.
                Level[0] = new int[15];
                Level[1] = new int[15];
                Level[2] = new int[15];
                // Layout 1 puts cells only in rows 3 to 7. In this row, columns 2 to 5 and 9 to 12
                // are filled, and columns 0, 1, 6 to 8, 13 and 14 stay empty.
                Level[3] = new int[]{0, 0, 110109, 110112, 110100, 110100, 0, 0, 0, 110400, 110400, 110400, 110420, 0, 0};
                Level[4] = new int[]{0, 0, 110120, 110212, 110200, 110100, 110000, 110000, 110000, 110400, 110100, 110100, 110400, 0, 0};
                Level[5] = new int[]{0, 0, 110109, 110200, 110204, 110100, 110100, 110505, 110400, 110400, 110101, 110102, 110400, 0, 0};
                Level[6] = new int[]{0, 0, 110100, 110209, 110200, 110100, 110020, 110000, 110000, 110400, 110100, 110100, 110400, 0, 0};
                Level[7] = new int[]{0, 0, 110120, 110100, 110112, 110100, 0, 0, 0, 110413, 110413, 110413, 110413, 0, 0};
                // Rows 8 to 19 are blank in layout 1, so its cells sit in a five-row band near the
                // top of the grid.
                Level[8] = new int[15];
                Level[9] = new int[15];
                Level[10] = new int[15];
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;

            case 2:
                numOflife_ = 3;
                initialBallVelocityMult_ = 7;
                Level = new int[20][];
                // Layout 2 fills rows 0 to 8, and the filled span narrows toward the bottom until
                // row 8 holds one cell.
                Level[0] = new int[]{0, 0, 0, 110500, 110500, 110520, 110500, 110500, 110520, 110500, 110520, 110500, 0, 0, 0};
                Level[1] = new int[]{0, 0, 110500, 110500, 110500, 110509, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 0, 0};
                // Columns 0 and 14 hold zero here, so this row's cells span columns 1 to 13, the
                // widest span in layout 2.
                Level[2] = new int[]{0, 110300, 110420, 110300, 110420, 110300, 110400, 110301, 110400, 110300, 110400, 110300, 110400, 110300, 0};
                Level[3] = new int[]{0, 0, 110000, 110100, 110103, 110100, 110102, 110109, 110100, 110100, 110120, 110100, 110000, 0, 0};
                Level[4] = new int[]{0, 0, 0, 110000, 110000, 110200, 110200, 110200, 110200, 110220, 110008, 110000, 0, 0, 0};
                Level[5] = new int[]{0, 0, 0, 0, 110000, 110000, 110005, 110006, 110004, 110000, 110000, 0, 0, 0, 0};
                Level[6] = new int[]{0, 0, 0, 0, 0, 110500, 110500, 110500, 110500, 110520, 0, 0, 0, 0, 0};
                Level[7] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110400, 110400, 0, 0, 0, 0, 0, 0};
                // Index 7 is the middle column of the 15, so the single cell in this last filled
                // row sits centred.
                Level[8] = new int[]{0, 0, 0, 0, 0, 0, 0, 110120, 0, 0, 0, 0, 0, 0, 0};
                Level[9] = new int[15];
                Level[10] = new int[15];
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];

                break;

            // Layout 3 is a diamond in rows 0 to 12 centred on row 6 and column 7. The filled span
            // grows by one column on each side per row, from column 7 alone in row 0 to columns 1
            // to 13 in row 6, then shrinks back to column 7 in row 12.
            case 3:
                numOflife_ = 3;
                initialBallVelocityMult_ = 7;
                Level = new int[20][];
                Level[0] = new int[]{0, 0, 0, 0, 0, 0, 0, 110400, 0, 0, 0, 0, 0, 0, 0};
                Level[1] = new int[]{0, 0, 0, 0, 0, 0, 110420, 110300, 110400, 0, 0, 0, 0, 0, 0};
                Level[2] = new int[]{0, 0, 0, 0, 0, 110400, 110304, 110200, 110300, 110420, 0, 0, 0, 0, 0};
                Level[3] = new int[]{0, 0, 0, 0, 110400, 110301, 110200, 110102, 110200, 110300, 110400, 0, 0, 0, 0};
                Level[4] = new int[]{0, 0, 0, 110400, 110300, 110200, 110100, 110000, 110100, 110200, 110300, 110400, 0, 0, 0};
                Level[5] = new int[]{0, 0, 110400, 110300, 110200, 110100, 110008, 110500, 110000, 110105, 110200, 110300, 110400, 0, 0};
                // The middle row of the diamond has its widest span, 13 cells, and its centre cell
                // at index 7 uses a code from the 1112xx range instead of the 110xxx values around
                // it.
                Level[6] = new int[]{0, 110400, 110300, 110200, 110100, 110020, 110500, 111200, 110500, 110020, 110100, 110200, 110320, 110400, 0};
                Level[7] = new int[]{0, 0, 110420, 110306, 110200, 110100, 110000, 110500, 110000, 110100, 110200, 110300, 110400, 0, 0};
                Level[8] = new int[]{0, 0, 0, 110400, 110300, 110203, 110100, 110020, 110100, 110220, 110300, 110400, 0, 0, 0};
                Level[9] = new int[]{0, 0, 0, 0, 110420, 110300, 110200, 110100, 110200, 110300, 110400, 0, 0, 0, 0};
                Level[10] = new int[]{0, 0, 0, 0, 0, 110400, 110300, 110200, 110300, 110400, 0, 0, 0, 0, 0};
                Level[11] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110300, 110400, 0, 0, 0, 0, 0, 0};
                Level[12] = new int[]{0, 0, 0, 0, 0, 0, 0, 110400, 0, 0, 0, 0, 0, 0, 0};
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;

            // Layout 4 fills rows 1 to 10 between columns 1 and 13. Rows 1 and 10 are solid
            // borders, rows 2 and 9 are filled with 1112xx codes, and rows 3 to 8 alternate filled
            // and empty columns.
            case 4:
                numOflife_ = 3;
                initialBallVelocityMult_ = 7;
                Level = new int[20][];
                // Row 0 is left blank, so the frame of layout 4 begins one row below the top edge.
                Level[0] = new int[15];
                Level[1] = new int[]{0, 110000, 110020, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110020, 0};
                Level[2] = new int[]{0, 110000, 111200, 111200, 111200, 111200, 111200, 111200, 111200, 111200, 111200, 111200, 111200, 110000, 0};
                Level[3] = new int[]{0, 110000, 110500, 0, 110400, 0, 110100, 0, 110200, 0, 110300, 0, 110500, 110000, 0};
                Level[4] = new int[]{0, 110020, 110500, 0, 110400, 0, 110100, 0, 110200, 0, 110320, 0, 110500, 110000, 0};
                // Unlike the rows around it, this row fills the odd columns 3, 5, 7, 9 and 11 with
                // 1111xx codes, so the gaps of the neighbouring rows are closed only here.
                Level[5] = new int[]{0, 110000, 110520, 111109, 110420, 111107, 110100, 111101, 110200, 111104, 110300, 111105, 110500, 110020, 0};
                Level[6] = new int[]{0, 110000, 110500, 0, 110400, 0, 110100, 0, 110200, 0, 110300, 0, 110500, 110020, 0};
                Level[7] = new int[]{0, 110000, 110500, 0, 110400, 0, 110100, 0, 110200, 0, 110300, 0, 110500, 110000, 0};
                Level[8] = new int[]{0, 110000, 110500, 0, 110400, 0, 110100, 0, 110200, 0, 110320, 0, 110500, 110000, 0};
                Level[9] = new int[]{0, 110000, 111200, 111200, 111200, 111220, 111200, 111200, 111200, 111220, 111200, 111200, 111200, 110000, 0};
                Level[10] = new int[]{0, 110020, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 0};
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;

            // Layout 5 fills rows 0 to 10 in two alternating patterns: even rows use columns 0, 1,
            // 4, 5, 7, 9, 10, 13 and 14, while odd rows use columns 2, 3, 7, 11 and 12.
            case 5:
                numOflife_ = 3;
                initialBallVelocityMult_ = 7;
                Level = new int[20][];
                // This layout uses columns 0 and 14, so its cells reach both edges of the grid,
                // which layouts 1 to 4 never do.
                Level[0] = new int[]{110100, 110100, 0, 0, 110500, 110520, 0, 111100, 0, 110500, 110503, 0, 0, 110200, 110200};
                // Column 7 is filled in every row from 0 to 10, with 1111xx codes in even rows and
                // 1112xx codes in odd rows.
                Level[1] = new int[]{0, 0, 110303, 110300, 0, 0, 0, 111200, 0, 0, 0, 110400, 110400, 0, 0};
                Level[2] = new int[]{110100, 110100, 0, 0, 110500, 110500, 0, 111100, 0, 110500, 110507, 0, 0, 110200, 110200};
                Level[3] = new int[]{0, 0, 110300, 110320, 0, 0, 0, 111204, 0, 0, 0, 110400, 110409, 0, 0};
                Level[4] = new int[]{110100, 110106, 0, 0, 110501, 110500, 0, 111108, 0, 110502, 110500, 0, 0, 110200, 110200};
                Level[5] = new int[]{0, 0, 110300, 110300, 0, 0, 0, 111200, 0, 0, 0, 110400, 110400, 0, 0};
                Level[6] = new int[]{110100, 110100, 0, 0, 110500, 110500, 0, 111120, 0, 110500, 110508, 0, 0, 110200, 110220};
                Level[7] = new int[]{0, 0, 110302, 110300, 0, 0, 0, 111200, 0, 0, 0, 110400, 110400, 0, 0};
                Level[8] = new int[]{110120, 110109, 0, 0, 110501, 110500, 0, 111100, 0, 110520, 110500, 0, 0, 110200, 110200};
                Level[9] = new int[]{0, 0, 110300, 110320, 0, 0, 0, 111200, 0, 0, 0, 110400, 110400, 0, 0};
                Level[10] = new int[]{110100, 110100, 0, 0, 110500, 110500, 0, 111100, 0, 110500, 110520, 0, 0, 110200, 110200};
                // Row 11 is filled across all 15 columns, a solid line under the pattern above it.
                Level[11] = new int[]{110000, 110000, 110000, 110000, 110000, 110000, 110000, 110000, 110020, 110000, 110000, 110000, 110000, 110000, 110000};
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;

            // Layout 6 places cells in rows 2, 3 and 5 to 9. Rows 0 and 1 are written as explicit
            // zero literals and row 4 with new int[15], which give identical empty rows.
            case 6:
                numOflife_ = 3;
                // 11 is the largest multiplier set in this constructor, against 7 in layouts 1 to
                // 5 and 10.
                initialBallVelocityMult_ = 11;
                Level = new int[20][];
                Level[0] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Level[1] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Level[2] = new int[]{0, 0, 0, 110100, 110120, 110100, 110100, 110100, 110100, 110100, 110120, 110100, 0, 0, 0};
                // This row holds only one non-zero value, 441220 at column 11, a code outside the
                // 110xxx range used by the rest of this layout.
                Level[3] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 441220, 0, 0, 0};
                Level[4] = new int[15];
                // Rows 5 to 9 form a 4 by 5 block in columns 6 to 9.
                Level[5] = new int[]{0, 0, 0, 0, 0, 0, 110100, 110100, 110100, 110100, 0, 0, 0, 0, 0};
                Level[6] = new int[]{0, 0, 0, 0, 0, 0, 110100, 110200, 110201, 110106, 0, 0, 0, 0, 0};
                Level[7] = new int[]{0, 0, 0, 0, 0, 0, 110105, 110203, 110500, 110120, 0, 0, 0, 0, 0};
                Level[8] = new int[]{0, 0, 0, 0, 0, 0, 110100, 110200, 110200, 110100, 0, 0, 0, 0, 0};
                Level[9] = new int[]{0, 0, 0, 0, 0, 0, 110100, 110100, 110120, 110100, 0, 0, 0, 0, 0};
                Level[10] = new int[15];
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;
            case 7:
                numOflife_ = 3;
                // Layout 7 uses multiplier 9, between the 7 of the early layouts and the 11 of
                // layout 6.
                initialBallVelocityMult_ = 9;
                Level = new int[20][];
                Level[0] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // This row has two groups of five cells, in columns 1 to 5 and 9 to 13, with
                // columns 6 to 8 empty between them.
                Level[1] = new int[]{0, 110000, 110008, 110000, 110020, 110000, 0, 0, 0, 110000, 110020, 110000, 110006, 110000, 0};
                Level[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // The seven-digit value 3441220 appears twice in this row, at columns 1 and 10;
                // every other cell in the row is either zero or a 1104xx code in columns 6 to 8.
                Level[3] = new int[]{0, 3441220, 0, 0, 0, 0, 110400, 110400, 110400, 0, 3441220, 0, 0, 0, 0};
                // Rows 3 to 8 fill columns 6 to 8, a three-column block under the gap left in row
                // 1.
                Level[4] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110408, 110400, 0, 0, 0, 0, 0, 0};
                Level[5] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110403, 110400, 0, 0, 0, 0, 0, 0};
                Level[6] = new int[]{0, 0, 0, 0, 0, 0, 110407, 110420, 110402, 0, 0, 0, 0, 0, 0};
                Level[7] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110400, 110400, 0, 0, 0, 0, 0, 0};
                // Rows 8 to 10 step inward, from columns 2 and 12, to 3 and 11, to 4 through 10,
                // forming a cup below the centre block.
                Level[8] = new int[]{0, 0, 110000, 0, 0, 0, 110400, 110409, 110400, 0, 0, 0, 110000, 0, 0};
                Level[9] = new int[]{0, 0, 0, 110000, 0, 0, 0, 0, 0, 0, 0, 110000, 0, 0, 0};
                Level[10] = new int[]{0, 0, 0, 0, 110000, 110000, 110000, 110000, 110000, 110000, 110020, 0, 0, 0, 0};
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;
            case 8:
                numOflife_ = 3;
                // 8.5f is a float literal, so initialBallVelocityMult_ holds fractional values;
                // the whole-number values in the other cases widen to it without a cast.
                initialBallVelocityMult_ = 8.5f;
                Level = new int[20][];
                Level[0] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                Level[1] = new int[]{0, 110000, 110008, 110020, 110000, 110001, 0, 0, 0, 110005, 110000, 110000, 110006, 110000, 0};
                Level[2] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Layout 8 repeats the shape of layout 7, but this row's seven-digit values are
                // 3441200 instead of 3441220.
                Level[3] = new int[]{0, 3441200, 0, 0, 0, 0, 110400, 110400, 110400, 0, 3441200, 0, 0, 0, 0};
                Level[4] = new int[]{0, 0, 0, 0, 0, 0, 110420, 110408, 110400, 0, 0, 0, 0, 0, 0};
                Level[5] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110403, 110400, 0, 0, 0, 0, 0, 0};
                Level[6] = new int[]{0, 0, 0, 0, 0, 0, 110407, 110400, 110402, 0, 0, 0, 0, 0, 0};
                Level[7] = new int[]{0, 0, 110000, 0, 0, 0, 110400, 110400, 110420, 0, 0, 0, 110000, 0, 0};
                Level[8] = new int[]{0, 0, 0, 0, 0, 0, 110400, 110409, 110400, 0, 0, 0, 0, 0, 0};
                // Row 9 is left blank, so the cup shape of this layout starts in row 10, one row
                // lower than in layout 7, and is drawn upside down, widening downward to row 12.
                Level[9] = new int[15];
                Level[10] = new int[]{0, 0, 0, 0, 110000, 110020, 110000, 110000, 110000, 110000, 110020, 0, 0, 0, 0};
                Level[11] = new int[]{0, 0, 0, 110020, 0, 0, 0, 0, 0, 0, 0, 110000, 0, 0, 0};
                Level[12] = new int[]{0, 0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0, 0};
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;

            case 9:
                numOflife_ = 3;
                // Layout 9 uses multiplier 8.
                initialBallVelocityMult_ = 8;
                Level = new int[20][];
                Level[0] = new int[15];
                Level[1] = new int[15];
                // Layout 9 fills rows 2 to 10. Columns 1 to 4 and 10 to 13 hold two outlined
                // groups, and column 7 holds seven-digit 2220xxx codes.
                Level[2] = new int[]{0, 110320, 110301, 110300, 110320, 0, 0, 2220108, 0, 0, 110500, 110520, 110500, 110500, 0};
                Level[3] = new int[]{0, 110300, 0, 0, 110300, 0, 0, 0, 0, 0, 110500, 0, 0, 0, 0};
                // Column 7 holds a value only in even rows from 2 to 10, so those cells are spaced
                // one row apart down the middle.
                Level[4] = new int[]{0, 110300, 0, 0, 110303, 0, 0, 2220109, 0, 0, 110506, 0, 0, 0, 0};
                Level[5] = new int[]{0, 110320, 0, 0, 110300, 0, 0, 0, 0, 0, 110520, 0, 0, 0, 0};
                Level[6] = new int[]{0, 110300, 110300, 110300, 110300, 0, 0, 2220100, 0, 0, 110500, 110520, 110500, 110500, 0};
                Level[7] = new int[]{0, 110300, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110505, 0};
                Level[8] = new int[]{0, 110320, 0, 0, 0, 0, 0, 2220100, 0, 0, 0, 0, 0, 110500, 0};
                Level[9] = new int[]{0, 110300, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110500, 0};
                Level[10] = new int[]{0, 110300, 0, 0, 0, 0, 0, 2220100, 0, 0, 110500, 110500, 110500, 110500, 0};
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
                break;
            // Layout 10 also fills Rotation, the only case that does. Level rows 0 and 13 and
            // columns 1 and 13 form a closed frame around rows 1 to 12.
            case 10:
                numOflife_ = 3;
                initialBallVelocityMult_ = 7;
                Level = new int[20][];
                Level[0] = new int[]{0, 110100, 110100, 110100, 110100, 110100, 110120, 110100, 110120, 110100, 110100, 110100, 110100, 110120, 0};
                Level[1] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0};
                // Inside the frame, even rows 2 to 10 hold 2220xxx codes in columns 2, 5, 8 and
                // 11, three columns apart; odd rows inside the frame are empty apart from the
                // border.
                Level[2] = new int[]{0, 110000, 2220220, 0, 0, 2220300, 0, 0, 2220405, 0, 0, 2220500, 0, 110000, 0};
                Level[3] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0};
                Level[4] = new int[]{0, 110000, 2220200, 0, 0, 2220301, 0, 0, 2220400, 0, 0, 2220502, 0, 110002, 0};
                Level[5] = new int[]{0, 110006, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0};
                Level[6] = new int[]{0, 110000, 2220200, 0, 0, 2220300, 0, 0, 2220409, 0, 0, 2220500, 0, 110007, 0};
                Level[7] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110020, 0};
                Level[8] = new int[]{0, 110000, 2220220, 0, 0, 2220303, 0, 0, 2220400, 0, 0, 2220500, 0, 110020, 0};
                Level[9] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0};
                Level[10] = new int[]{0, 110000, 2220200, 0, 0, 2220300, 0, 0, 2220400, 0, 0, 2220500, 0, 110009, 0};
                Level[11] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110020, 0};
                Level[12] = new int[]{0, 110000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 110000, 0};
                Level[13] = new int[]{0, 110100, 110100, 110100, 110100, 110100, 110120, 110100, 110100, 110100, 110100, 110120, 110100, 110100, 0};
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];

                // Rotation is built with the same 20 by 15 shape as Level, so an entry at
                // [row][column] lines up with the Level cell at the same indices.
                Rotation = new int[20][];
                Rotation[0] = new int[15];
                Rotation[1] = new int[15];
                Rotation[2] = new int[15];
                Rotation[3] = new int[15];
                // The value 45 is set at columns 5 and 8 in rows 4, 6 and 8; these all match
                // 2220xxx cells in Level, while those cells in columns 2 and 11, and in rows 2 and
                // 10, keep rotation 0.
                Rotation[4] = new int[]{0, 0, 0, 0, 0, 45, 0, 0, 45, 0, 0, 0, 0, 0, 0};
                Rotation[5] = new int[15];
                Rotation[6] = new int[]{0, 0, 0, 0, 0, 45, 0, 0, 45, 0, 0, 0, 0, 0, 0};
                Rotation[7] = new int[15];
                Rotation[8] = new int[]{0, 0, 0, 0, 0, 45, 0, 0, 45, 0, 0, 0, 0, 0, 0};
                Rotation[9] = new int[15];
                Rotation[10] = new int[15];
                Rotation[11] = new int[15];
                Rotation[12] = new int[15];
                Rotation[13] = new int[15];
                Rotation[14] = new int[15];
                Rotation[15] = new int[15];
                Rotation[16] = new int[15];
                Rotation[17] = new int[15];
                Rotation[18] = new int[15];
                Rotation[19] = new int[15];
                break;
        }
        // Runs once after the switch, with the grids just built. Layouts 1 to 9 do not assign
        // Rotation, so for them it passes whatever Rotation held before this constructor ran.
        initLevel(Level, Rotation);
    }
}
