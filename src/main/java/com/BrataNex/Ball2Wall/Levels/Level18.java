/*
 * Fills a grid of integer cell codes for one of ten stages, numbered 181 to 190. It writes only
 * fields inherited from BaseLevel, then hands the grids to initLevel. The constructor switches on
 * the stage number. Each matched case sets numOflife_ and initialBallVelocityMult_, in some stages
 * clears isAimTouch_, and allocates Level as 20 rows of 15 ints. It writes codes at chosen cells
 * and leaves every other cell at Java's default of zero. Only stage 181 also fills a Rotation grid
 * of the same shape. initLevel(Level, Rotation) runs once after the switch for every stage number,
 * matched or not.
 */
package com.BrataNex.Ball2Wall.Levels;

/**
 * Declares no fields of its own. numOflife_, initialBallVelocityMult_, isAimTouch_, Level and
 * Rotation all come from the superclass, so an instance's layout is whatever the constructor
 * writes into them before initLevel runs.
 */
public class Level18 extends BaseLevel
{
    /**
     * Takes the stage number as level. Only 181 through 190 match a case, and each case ends in
     * break, so no stage's settings fall through into the next. Every matched case allocates all
     * 20 rows of Level, so no Level[i] is null when initLevel is called.
     */
    public Level18(int level)
    {
        switch (level)
        {
            // Stage 181: rows 0 to 11 each set columns 4, 7 and 12, giving three vertical lines of
            // cells. Rows 0, 5 and 11 add a negative cell at column 3, and row 13 holds a lone
            // negative cell at column 0. Rows 12 and 14 to 19 stay all zero.
            case 181:
            {
                // Three lives, as in every stage here except 190, which gives four.
                numOflife_ = 3;
                // The int literal 8 widens to the field's floating type and equals the 8f used by
                // stages 184 and 185. Other cases assign 7f and 8.4f, so the field is not an
                // integer type.
                initialBallVelocityMult_ = 8;

                // Twenty row slots, each then given its own 15-int array. Java's jagged arrays
                // would allow rows of different lengths, but every row here is built with exactly
                // 15 columns.
                Level = new int[20][];

                // A fresh int[15] starts all zero, so only the listed columns hold codes. A column
                // index outside 0 to 14 would throw ArrayIndexOutOfBoundsException when the
                // constructor runs.
                Level[0] = new int[15];
                // Negative cell beside the first vertical line. The same value recurs at column 3
                // on row 5, and row 11 uses a different negative value there.
                Level[0][3] = -160900;
                Level[0][4] = 2310500;
                Level[0][7] = 2510100;
                Level[0][12] = 2150100;

                Level[1] = new int[15];
                Level[1][4] = 2310420;
                Level[1][7] = 2510220;
                Level[1][12] = 2150220;

                Level[2] = new int[15];
                Level[2][4] = 2310300;
                Level[2][7] = 2510303;
                Level[2][12] = 2150300;

                Level[3] = new int[15];
                Level[3][4] = 2310200;
                Level[3][7] = 2510420;
                Level[3][12] = 2150420;

                Level[4] = new int[15];
                Level[4][4] = 2310100;
                Level[4][7] = 2510520;
                Level[4][12] = 2150500;

                // Row 5 repeats row 0's four assignments value for value, so the top pattern
                // starts over here.
                Level[5] = new int[15];
                Level[5][3] = -160900;
                Level[5][4] = 2310500;
                Level[5][7] = 2510100;
                Level[5][12] = 2150100;

                Level[6] = new int[15];
                Level[6][4] = 2310420;
                Level[6][7] = 2510220;
                Level[6][12] = 2150201;

                Level[7] = new int[15];
                Level[7][4] = 2310300;
                Level[7][7] = 2510300;
                Level[7][12] = 2150320;

                Level[8] = new int[15];
                Level[8][4] = 2310220;
                Level[8][7] = 2510402;
                Level[8][12] = 2150420;

                Level[9] = new int[15];
                Level[9][4] = 2310100;
                Level[9][7] = 2510500;
                Level[9][12] = 2150500;

                // Row 10 has the same three column values as rows 0 and 5 but no negative cell at
                // column 3.
                Level[10] = new int[15];
                Level[10][4] = 2310500;
                Level[10][7] = 2510100;
                Level[10][12] = 2150100;

                Level[11] = new int[15];
                // The negative cell on row 11 uses a different value from the ones on rows 0 and
                // 5, though it sits in the same column.
                Level[11][3] = -110900;
                Level[11][4] = 2310400;
                Level[11][7] = 2510200;
                Level[11][12] = 2150200;

                // Rows 12 and 14 to 19 are allocated but left all zero, which keeps every row
                // non-null and 15 wide for initLevel.
                Level[12] = new int[15];

                Level[13] = new int[15];
                // The only non-zero cell below row 11 sits at column 0, the grid's left edge.
                Level[13][0] = -410900;

                Level[14] = new int[15];

                Level[15] = new int[15];

                Level[16] = new int[15];

                Level[17] = new int[15];

                Level[18] = new int[15];

                Level[19] = new int[15];

                // Rotation mirrors Level's 20 by 15 shape and is filled only in this stage. Every
                // other stage passes Rotation to initLevel without assigning it in this
                // constructor.
                Rotation = new int[20][];

                Rotation[0] = new int[15];
                // Rows 0 to 11 set columns 2 and 12. Column 12 also holds a Level code on these
                // rows, while column 2 does not.
                Rotation[0][2] = 45;
                Rotation[0][12] = -45;

                Rotation[1] = new int[15];
                Rotation[1][2] = 45;
                Rotation[1][12] = -45;

                Rotation[2] = new int[15];
                // Row 2 is the only row where column 2 gets -45 instead of 45. Column 12 is -45 on
                // every row from 0 to 11.
                Rotation[2][2] = -45;
                Rotation[2][12] = -45;

                Rotation[3] = new int[15];
                Rotation[3][2] = 45;
                Rotation[3][12] = -45;

                Rotation[4] = new int[15];
                Rotation[4][2] = 45;
                Rotation[4][12] = -45;

                Rotation[5] = new int[15];
                Rotation[5][2] = 45;
                Rotation[5][12] = -45;

                Rotation[6] = new int[15];
                Rotation[6][2] = 45;
                Rotation[6][12] = -45;

                Rotation[7] = new int[15];
                Rotation[7][2] = 45;
                Rotation[7][12] = -45;

                Rotation[8] = new int[15];
                Rotation[8][2] = 45;
                Rotation[8][12] = -45;

                Rotation[9] = new int[15];
                Rotation[9][2] = 45;
                Rotation[9][12] = -45;

                Rotation[10] = new int[15];
                Rotation[10][2] = 45;
                Rotation[10][12] = -45;

                Rotation[11] = new int[15];
                Rotation[11][2] = 45;
                Rotation[11][12] = -45;

                // Rows 12 and 14 to 19 keep all zeros, matching Level, whose only non-zero cell
                // below row 11 is at row 13.
                Rotation[12] = new int[15];

                Rotation[13] = new int[15];
                // Row 13, column 0 takes -35, the only entry in this grid whose size is not 45.
                // Level's row 13 also has its only cell at column 0.
                Rotation[13][0] = -35;

                Rotation[14] = new int[15];

                Rotation[15] = new int[15];

                Rotation[16] = new int[15];

                Rotation[17] = new int[15];

                Rotation[18] = new int[15];

                Rotation[19] = new int[15];
            }
            break;
            // Stage 182: rows 0 to 4 form a staircase where row r runs from column r to 14, so row
            // 0 holds 15 cells and row 4 holds 11. Rows 5 and 11 each hold one negative cell. Rows
            // 6 to 10 carry a small left group and a right block. Rows 12 to 14 narrow toward the
            // right edge.
            case 182:
            {
                numOflife_ = 3;
                // 7f gives a smaller starting multiplier than stage 181's 8.
                initialBallVelocityMult_ = 7f;
                // Assigning a new array replaces whatever Level referenced before, so no cells
                // carry over from the superclass's value.
                Level = new int[20][];

                Level[0] = new int[15];
                // Row 0 sets every column from 0 to 14, so the staircase starts at full width.
                Level[0][0] = 2110500;
                Level[0][1] = 2110500;
                Level[0][2] = 2110500;
                Level[0][3] = 2110500;
                Level[0][4] = 2110500;
                Level[0][5] = 2110500;
                Level[0][6] = 2110500;
                Level[0][7] = 2110520;
                Level[0][8] = 2110500;
                Level[0][9] = 2110500;
                Level[0][10] = 2110500;
                Level[0][11] = 2110500;
                Level[0][12] = 2110500;
                Level[0][13] = 2110500;
                Level[0][14] = 2110510;

                Level[1] = new int[15];
                // Row 1 starts at column 1 and leaves column 0 zero. Each following row starts one
                // column further right.
                Level[1][1] = 2110500;
                Level[1][2] = 2110500;
                Level[1][3] = 2110500;
                Level[1][4] = 2110500;
                Level[1][5] = 2110520;
                Level[1][6] = 2110500;
                Level[1][7] = 2110500;
                Level[1][8] = 2110512;
                Level[1][9] = 2110500;
                Level[1][10] = 2110500;
                Level[1][11] = 2110500;
                Level[1][12] = 2110500;
                Level[1][13] = 2110500;
                Level[1][14] = 2110500;

                Level[2] = new int[15];
                Level[2][2] = 2110502;
                Level[2][3] = 2110500;
                Level[2][4] = 2110500;
                Level[2][5] = 2110500;
                Level[2][6] = 2110512;
                Level[2][7] = 2110500;
                Level[2][8] = 2110500;
                Level[2][9] = 2110500;
                Level[2][10] = 2110500;
                Level[2][11] = 2110500;
                Level[2][12] = 2110500;
                Level[2][13] = 2110500;
                Level[2][14] = 2110511;

                Level[3] = new int[15];
                Level[3][3] = 2110500;
                Level[3][4] = 2110500;
                Level[3][5] = 2110500;
                Level[3][6] = 2110500;
                Level[3][7] = 2110500;
                Level[3][8] = 2110500;
                Level[3][9] = 2110520;
                Level[3][10] = 2110500;
                Level[3][11] = 2110500;
                Level[3][12] = 2110500;
                Level[3][13] = 2110500;
                Level[3][14] = 2110500;

                Level[4] = new int[15];
                Level[4][4] = 2110500;
                Level[4][5] = 2110500;
                Level[4][6] = 2110500;
                Level[4][7] = 2110500;
                Level[4][8] = 2110500;
                Level[4][9] = 2110500;
                Level[4][10] = 2110500;
                Level[4][11] = 2110506;
                Level[4][12] = 2110500;
                Level[4][13] = 2110500;
                Level[4][14] = 2110510;

                Level[5] = new int[15];
                // A single negative cell at column 7 on an otherwise empty row separates the
                // staircase from the groups below.
                Level[5][7] = -810900;

                Level[6] = new int[15];
                // Rows 6 to 10 hold two separate groups. The left one grows from one cell at
                // column 3 to five cells at columns 1 to 5 on row 8, then shrinks back, forming a
                // diamond. The right one starts one column later on each row, from column 7 on row
                // 6 to column 11 on row 10.
                Level[6][3] = 111300;
                Level[6][7] = 2111400;
                Level[6][8] = 2111400;
                Level[6][9] = 2111400;
                Level[6][10] = 2111400;
                Level[6][11] = 2111400;
                Level[6][12] = 2111400;
                Level[6][13] = 2111400;
                Level[6][14] = 2111400;

                Level[7] = new int[15];
                Level[7][2] = 111300;
                Level[7][3] = 111300;
                Level[7][4] = 111305;
                Level[7][8] = 2111400;
                Level[7][9] = 2111420;
                Level[7][10] = 2111413;
                Level[7][11] = 2111400;
                Level[7][12] = 2111400;
                Level[7][13] = 2111400;
                Level[7][14] = 2111400;

                Level[8] = new int[15];
                Level[8][1] = 111300;
                Level[8][2] = 111300;
                Level[8][3] = 111300;
                Level[8][4] = 111300;
                Level[8][5] = 111300;
                Level[8][9] = 2111400;
                Level[8][10] = 2111400;
                Level[8][11] = 2111400;
                Level[8][12] = 2111400;
                Level[8][13] = 2111400;
                Level[8][14] = 2111400;

                Level[9] = new int[15];
                Level[9][2] = 111300;
                Level[9][3] = 111300;
                Level[9][4] = 111300;
                Level[9][10] = 2111404;
                Level[9][11] = 2111400;
                Level[9][12] = 2111415;
                Level[9][13] = 2111400;
                Level[9][14] = 2111400;

                Level[10] = new int[15];
                Level[10][3] = 111300;
                Level[10][11] = 2111400;
                Level[10][12] = 2111400;
                Level[10][13] = 2111400;
                Level[10][14] = 2111400;

                Level[11] = new int[15];
                // A single negative cell at column 10, the column where row 12's block begins.
                Level[11][10] = -510900;

                Level[12] = new int[15];
                // Rows 12 to 14 form a right-aligned wedge. Row r covers columns r - 2 to 14, so
                // rows 12, 13 and 14 hold 5, 4 and 3 cells.
                Level[12][10] = 2111300;
                Level[12][11] = 2111300;
                Level[12][12] = 2111300;
                Level[12][13] = 2111300;
                Level[12][14] = 2111300;

                Level[13] = new int[15];
                Level[13][11] = 2111300;
                Level[13][12] = 2111300;
                Level[13][13] = 2111300;
                Level[13][14] = 2111300;

                Level[14] = new int[15];
                Level[14][12] = 2111300;
                Level[14][13] = 2111300;
                Level[14][14] = 2111300;

                // Rows 15 to 19 stay empty but are still allocated, keeping the 20-row shape every
                // stage uses.
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 183: three bands fill columns 2 to 12, eleven cells per row, on rows 2 to 5, 7
            // to 10 and 12 to 14. Rows 6 and 11 each hold one negative cell, at column 11 and at
            // column 2. Rows 0, 1 and 15 to 19 stay empty.
            case 183:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 7f;
                // isAimTouch_ is cleared here and in stages 184, 185, 187 and 188. Stages 181,
                // 182, 186, 189 and 190 do not assign it and keep the value the superclass gives.
                isAimTouch_ = false;
                Level = new int[20][];

                // Rows 0 and 1 are allocated empty, so the first band begins two rows down.
                Level[0] = new int[15];
                Level[1] = new int[15];

                Level[2] = new int[15];
                Level[2][2] = 2110500;
                Level[2][3] = 2110500;
                Level[2][4] = 2110500;
                Level[2][5] = 2110500;
                Level[2][6] = 2110500;
                Level[2][7] = 2110500;
                Level[2][8] = 2110500;
                Level[2][9] = 2110520;
                Level[2][10] = 2110500;
                Level[2][11] = 2110500;
                Level[2][12] = 2110500;

                Level[3] = new int[15];
                Level[3][2] = 2110500;
                Level[3][3] = 2110500;
                Level[3][4] = 2110500;
                Level[3][5] = 2110500;
                Level[3][6] = 2110500;
                Level[3][7] = 2110520;
                Level[3][8] = 2110500;
                Level[3][9] = 2110500;
                Level[3][10] = 2110500;
                Level[3][11] = 2110500;
                Level[3][12] = 2110500;

                Level[4] = new int[15];
                Level[4][2] = 2110500;
                Level[4][3] = 2110520;
                Level[4][4] = 2110500;
                Level[4][5] = 2110500;
                Level[4][6] = 2110520;
                Level[4][7] = 2110500;
                Level[4][8] = 2110500;
                Level[4][9] = 2110500;
                Level[4][10] = 2110500;
                Level[4][11] = 2110500;
                Level[4][12] = 2110500;

                Level[5] = new int[15];
                Level[5][2] = 2110509;
                Level[5][3] = 2110509;
                Level[5][4] = 2110500;
                Level[5][5] = 2110500;
                Level[5][6] = 2110500;
                Level[5][7] = 2110500;
                Level[5][8] = 2110510;
                Level[5][9] = 2110500;
                Level[5][10] = 2110500;
                Level[5][11] = 2110500;
                Level[5][12] = 2110500;

                Level[6] = new int[15];
                // The separating row puts its negative cell at column 11, near the right end of
                // the band. Row 11 places its own at column 2, the left end.
                Level[6][11] = -210900;

                Level[7] = new int[15];
                Level[7][2] = 2110500;
                Level[7][3] = 2110500;
                Level[7][4] = 2110512;
                Level[7][5] = 2110500;
                Level[7][6] = 2110500;
                Level[7][7] = 2110500;
                Level[7][8] = 2110500;
                Level[7][9] = 2110500;
                Level[7][10] = 2110500;
                Level[7][11] = 2110500;
                Level[7][12] = 2110500;

                Level[8] = new int[15];
                Level[8][2] = 2110500;
                Level[8][3] = 2110505;
                Level[8][4] = 2110500;
                Level[8][5] = 2110500;
                Level[8][6] = 2110500;
                Level[8][7] = 2110500;
                Level[8][8] = 2110500;
                Level[8][9] = 2110500;
                Level[8][10] = 2110503;
                Level[8][11] = 2110500;
                Level[8][12] = 2110500;

                Level[9] = new int[15];
                Level[9][2] = 2110500;
                Level[9][3] = 2110520;
                Level[9][4] = 2110501;
                Level[9][5] = 2110510;
                Level[9][6] = 2110500;
                Level[9][7] = 2110500;
                Level[9][8] = 2110520;
                Level[9][9] = 2110500;
                Level[9][10] = 2110500;
                Level[9][11] = 2110500;
                Level[9][12] = 2110500;

                Level[10] = new int[15];
                Level[10][2] = 2110508;
                Level[10][3] = 2110500;
                Level[10][4] = 2110500;
                Level[10][5] = 2110500;
                Level[10][6] = 2110500;
                Level[10][7] = 2110500;
                Level[10][8] = 2110500;
                Level[10][9] = 2110500;
                Level[10][10] = 2110500;
                Level[10][11] = 2110500;
                Level[10][12] = 2110500;

                Level[11] = new int[15];
                // Second separator, at column 2. Together with row 6 this places the gaps at
                // opposite ends of the bands.
                Level[11][2] = -210900;

                Level[12] = new int[15];
                // Rows 12 to 14 cover the same columns 2 to 12 as the bands above but use a
                // different base value.
                Level[12][2] = 2110000;
                Level[12][3] = 2110000;
                Level[12][4] = 2110000;
                Level[12][5] = 2110000;
                Level[12][6] = 2110004;
                Level[12][7] = 2110000;
                Level[12][8] = 2110002;
                Level[12][9] = 2110000;
                Level[12][10] = 2110000;
                Level[12][11] = 2110000;
                Level[12][12] = 2110000;

                Level[13] = new int[15];
                Level[13][2] = 2110000;
                Level[13][3] = 2110000;
                Level[13][4] = 2110000;
                Level[13][5] = 2110000;
                Level[13][6] = 2110013;
                Level[13][7] = 2110012;
                Level[13][8] = 2110000;
                Level[13][9] = 2110000;
                Level[13][10] = 2110000;
                Level[13][11] = 2110000;
                Level[13][12] = 2110000;

                Level[14] = new int[15];
                Level[14][2] = 2110000;
                Level[14][3] = 2110000;
                Level[14][4] = 2110000;
                Level[14][5] = 2110000;
                Level[14][6] = 2110000;
                Level[14][7] = 2110000;
                Level[14][8] = 2110000;
                Level[14][9] = 2110000;
                Level[14][10] = 2110000;
                Level[14][11] = 2110000;
                Level[14][12] = 2110000;

                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 184: three bands fill columns 4 to 10, seven cells per row, on rows 2 to 5, 7
            // to 10 and 12 to 14. Rows 6 and 11 each hold one negative cell at column 4, the
            // bands' left edge.
            case 184:
            {
                numOflife_ = 3;
                // 8f equals the value stage 181 gets from its int literal 8 after widening.
                initialBallVelocityMult_ = 8f;
                isAimTouch_ = false;

                Level = new int[20][];

                Level[0] = new int[15];
                Level[1] = new int[15];

                Level[2] = new int[15];
                // Each band in this stage uses its own base value: one for rows 2 to 5, another
                // for rows 7 to 10, and a third for rows 12 to 14.
                Level[2][4] = 2110200;
                Level[2][5] = 2110200;
                Level[2][6] = 2110220;
                Level[2][7] = 2110200;
                Level[2][8] = 2110200;
                Level[2][9] = 2110200;
                Level[2][10] = 2110200;

                Level[3] = new int[15];
                Level[3][4] = 2110200;
                Level[3][5] = 2110220;
                Level[3][6] = 2110200;
                Level[3][7] = 2110200;
                Level[3][8] = 2110200;
                Level[3][9] = 2110200;
                Level[3][10] = 2110200;

                Level[4] = new int[15];
                Level[4][4] = 2110200;
                Level[4][5] = 2110200;
                Level[4][6] = 2110200;
                Level[4][7] = 2110200;
                Level[4][8] = 2110200;
                Level[4][9] = 2110220;
                Level[4][10] = 2110205;

                Level[5] = new int[15];
                Level[5][4] = 2110200;
                Level[5][5] = 2110200;
                Level[5][6] = 2110200;
                Level[5][7] = 2110200;
                Level[5][8] = 2110200;
                Level[5][9] = 2110200;
                Level[5][10] = 2110200;

                Level[6] = new int[15];
                // The negative cell lines up with column 4, where every band row starts, and the
                // rest of the row stays zero.
                Level[6][4] = -710900;

                Level[7] = new int[15];
                Level[7][4] = 2110400;
                Level[7][5] = 2110400;
                Level[7][6] = 2110400;
                Level[7][7] = 2110420;
                Level[7][8] = 2110400;
                Level[7][9] = 2110400;
                Level[7][10] = 2110400;

                Level[8] = new int[15];
                Level[8][4] = 2110400;
                Level[8][5] = 2110420;
                Level[8][6] = 2110400;
                Level[8][7] = 2110400;
                Level[8][8] = 2110400;
                Level[8][9] = 2110400;
                Level[8][10] = 2110400;

                Level[9] = new int[15];
                Level[9][4] = 2110400;
                Level[9][5] = 2110400;
                Level[9][6] = 2110403;
                Level[9][7] = 2110400;
                Level[9][8] = 2110400;
                Level[9][9] = 2110402;
                Level[9][10] = 2110400;

                Level[10] = new int[15];
                Level[10][4] = 2110400;
                Level[10][5] = 2110400;
                Level[10][6] = 2110400;
                Level[10][7] = 2110400;
                Level[10][8] = 2110400;
                Level[10][9] = 2110400;
                Level[10][10] = 2110400;

                Level[11] = new int[15];
                // Same value and column as row 6's separator, so both gaps between bands look
                // alike.
                Level[11][4] = -710900;

                Level[12] = new int[15];
                // The last band is three rows deep, one fewer than the two above it.
                Level[12][4] = 2110500;
                Level[12][5] = 2110500;
                Level[12][6] = 2110500;
                Level[12][7] = 2110501;
                Level[12][8] = 2110500;
                Level[12][9] = 2110504;
                Level[12][10] = 2110500;

                Level[13] = new int[15];
                Level[13][4] = 2110500;
                Level[13][5] = 2110500;
                Level[13][6] = 2110500;
                Level[13][7] = 2110500;
                Level[13][8] = 2110500;
                Level[13][9] = 2110500;
                Level[13][10] = 2110500;

                Level[14] = new int[15];
                Level[14][4] = 2110500;
                Level[14][5] = 2110500;
                Level[14][6] = 2110500;
                Level[14][7] = 2110500;
                Level[14][8] = 2110500;
                Level[14][9] = 2110500;
                Level[14][10] = 2110500;

                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 185: row 4 holds three negative cells. Rows 5 to 8 form a block that narrows
            // by one column on each side per row, from columns 1 to 13 down to 4 to 10, all
            // centred on column 7. Row 9 holds one negative cell. Rows 10 to 12 narrow again from
            // seven cells to three around the same centre.
            case 185:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 8f;
                isAimTouch_ = false;

                Level = new int[20][];

                Level[0] = new int[15];
                Level[1] = new int[15];
                Level[2] = new int[15];
                Level[3] = new int[15];

                Level[4] = new int[15];
                // Three negative cells share this row, at columns 0, 4 and 11, with two different
                // values. All other columns on the row stay zero.
                Level[4][0] = -410900;
                Level[4][4] = -710900;
                Level[4][11] = -410900;

                Level[5] = new int[15];
                // Worked check of the narrowing: row 5 spans columns 1 to 13, which is 13 cells.
                // Row 6 spans 2 to 12 (11 cells), row 7 spans 3 to 11 (9 cells), and row 8 spans 4
                // to 10 (7 cells).
                Level[5][1] = 2111000;
                Level[5][2] = 2111020;
                Level[5][3] = 2111000;
                Level[5][4] = 2111000;
                Level[5][5] = 2111000;
                Level[5][6] = 2111020;
                Level[5][7] = 2111000;
                Level[5][8] = 2111000;
                Level[5][9] = 2111000;
                Level[5][10] = 2111000;
                Level[5][11] = 2111000;
                Level[5][12] = 2111000;
                Level[5][13] = 2111000;

                Level[6] = new int[15];
                Level[6][2] = 2111000;
                Level[6][3] = 2111000;
                Level[6][4] = 2111000;
                Level[6][5] = 2111000;
                Level[6][6] = 2111000;
                Level[6][7] = 2111000;
                Level[6][8] = 2111020;
                Level[6][9] = 2111000;
                Level[6][10] = 2111020;
                Level[6][11] = 2111000;
                Level[6][12] = 2111000;

                Level[7] = new int[15];
                Level[7][3] = 2111000;
                Level[7][4] = 2111000;
                Level[7][5] = 2111000;
                Level[7][6] = 2111020;
                Level[7][7] = 2111000;
                Level[7][8] = 2111000;
                Level[7][9] = 2111000;
                Level[7][10] = 2111000;
                Level[7][11] = 2111000;

                Level[8] = new int[15];
                Level[8][4] = 2111020;
                Level[8][5] = 2111000;
                Level[8][6] = 2111000;
                Level[8][7] = 2111000;
                Level[8][8] = 2111000;
                Level[8][9] = 2111000;
                Level[8][10] = 2111000;

                Level[9] = new int[15];
                // The negative cell sits at column 4, the first column of row 8 above and of row
                // 10 below.
                Level[9][4] = -710900;

                Level[10] = new int[15];
                // Rows 10, 11 and 12 span columns 4 to 10, 5 to 9 and 6 to 8, which gives 7, 5 and
                // 3 cells.
                Level[10][4] = 2111400;
                Level[10][5] = 2111400;
                Level[10][6] = 2111401;
                Level[10][7] = 2111400;
                Level[10][8] = 2111400;
                Level[10][9] = 2111402;
                Level[10][10] = 2111400;

                Level[11] = new int[15];
                Level[11][5] = 2111400;
                Level[11][6] = 2111403;
                Level[11][7] = 2111400;
                Level[11][8] = 2111400;
                Level[11][9] = 2111400;

                Level[12] = new int[15];
                Level[12][6] = 2111400;
                Level[12][7] = 2111400;
                Level[12][8] = 2111400;

                // Rows 13 to 19 stay empty.
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }

            break;
            // Stage 186 raises the multiplier to 9f and repeats a four-row pattern. Rows 0 to 13
            // fill the centre columns 5 to 9. Columns 0 and 12 receive a value on rows 0, 4, 8 and
            // 12 and a negative cell on rows 3, 7, 11 and 15.
            case 186:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 9f;
                Level = new int[20][];

                Level[0] = new int[15];
                // The outer cells at columns 0 and 12 stand apart from the centre block, because
                // columns 1 to 4, 10 and 11 stay zero.
                Level[0][0] = 2330800;
                Level[0][5] = 2130320;
                Level[0][6] = 2130200;
                Level[0][7] = 2130100;
                Level[0][8] = 2130700;
                Level[0][9] = 2130620;
                Level[0][12] = 2330800;

                    // The deeper indentation on this row and some others does not change anything.
                    // These rows are assigned exactly like the rest.
                    Level[1] = new int[15];
                    Level[1][5] = 2130700;
                    Level[1][6] = 2130300;
                    Level[1][7] = 2130100;
                    Level[1][8] = 2130200;
                    Level[1][9] = 2130700;

                    Level[2] = new int[15];
                    Level[2][5] = 2130300;
                    Level[2][6] = 2130200;
                    Level[2][7] = 2130100;
                    Level[2][8] = 2130700;
                    Level[2][9] = 2130600;

                Level[3] = new int[15];
                // Outer negative cells on rows 3, 7 and 11 sit one row above the outer value pairs
                // on rows 4, 8 and 12.
                Level[3][0] = -310900;
                Level[3][5] = 2130700;
                Level[3][6] = 2130300;
                Level[3][7] = 2130120;
                Level[3][8] = 2130200;
                Level[3][9] = 2130700;
                Level[3][12] = -310900;

                Level[4] = new int[15];
                Level[4][0] = 2330700;
                Level[4][5] = 2130320;
                Level[4][6] = 2130202;
                Level[4][7] = 2130100;
                Level[4][8] = 2130700;
                Level[4][9] = 2130600;
                Level[4][12] = 2330720;

                    Level[5] = new int[15];
                    Level[5][5] = 2130700;
                    Level[5][6] = 2130300;
                    Level[5][7] = 2130109;
                    Level[5][8] = 2130200;
                    Level[5][9] = 2130700;

                    Level[6] = new int[15];
                    Level[6][5] = 2130300;
                    Level[6][6] = 2130200;
                    Level[6][7] = 2130100;
                    Level[6][8] = 2130700;
                    Level[6][9] = 2130600;

                Level[7] = new int[15];
                Level[7][0] = -310900;
                Level[7][5] = 2130700;
                Level[7][6] = 2130300;
                Level[7][7] = 2130100;
                Level[7][8] = 2130200;
                Level[7][9] = 2130700;
                Level[7][12] = -310900;

                Level[8] = new int[15];
                Level[8][0] = 2330620;
                Level[8][5] = 2130300;
                Level[8][6] = 2130200;
                Level[8][7] = 2130100;
                Level[8][8] = 2130700;
                Level[8][9] = 2130600;
                Level[8][12] = 2330600;

                    Level[9] = new int[15];
                    Level[9][5] = 2130700;
                    Level[9][6] = 2130300;
                    Level[9][7] = 2130100;
                    Level[9][8] = 2130200;
                    Level[9][9] = 2130703;

                    Level[10] = new int[15];
                    Level[10][5] = 2130304;
                    Level[10][6] = 2130200;
                    Level[10][7] = 2130100;
                    Level[10][8] = 2130700;
                    Level[10][9] = 2130600;

                Level[11] = new int[15];
                Level[11][0] = -310900;
                Level[11][5] = 2130700;
                Level[11][6] = 2130300;
                Level[11][7] = 2130101;
                Level[11][8] = 2130205;
                Level[11][9] = 2130700;
                Level[11][12] = -310900;

                Level[12] = new int[15];
                Level[12][0] = 2330500;
                Level[12][5] = 2130300;
                Level[12][6] = 2130200;
                Level[12][7] = 2130100;
                Level[12][8] = 2130700;
                Level[12][9] = 2130600;
                Level[12][12] = 2330500;

                    Level[13] = new int[15];
                    Level[13][5] = 2130700;
                    Level[13][6] = 2130300;
                    Level[13][7] = 2130100;
                    Level[13][8] = 2130200;
                    Level[13][9] = 2130700;

                // Row 14 is empty, but row 15 still holds the last pair of outer negative cells,
                // so the grid's content extends one row past the empty row.
                Level[14] = new int[15];

                Level[15] = new int[15];
                Level[15][0] = -310900;
                Level[15][12] = -310900;

                Level[16] = new int[15];

                Level[17] = new int[15];

                Level[18] = new int[15];

                Level[19] = new int[15];
            }
            break;
            // Stage 187 writes rows 0 to 4 with array initializers. Each lists exactly 15 values,
            // so these rows have the same length as the rows built with new int[15].
            case 187:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 8.4f;
                isAimTouch_ = false;

                Level = new int[20][];

                // Rows 0 to 4 are full width with every column non-zero. Rows 0 and 2 use one base
                // value, and rows 1, 3 and 4 use another.
                Level[0] = new int[]{2111200, 2111220, 2111212, 2111212, 2111220, 2111200, 2111200, 2111220, 2111200, 2111200, 2111220, 2111200, 2111200, 2111200, 2111200};
                Level[1] = new int[]{111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400};
                Level[2] = new int[]{2111200, 2111200, 2111200, 2111200, 2111200, 2111200, 2111220, 2111200, 2111200, 2111200, 2111200, 2111200, 2111200, 2111200, 2111200};
                Level[3] = new int[]{111400, 111405, 111400, 111400, 111400, 111400, 111400, 111420, 111400, 111413, 111400, 111400, 111400, 111400, 111400};
                Level[4] = new int[]{111400, 111400, 111400, 111401, 111415, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400, 111400};

                Level[5] = new int[15];
                // Rows 5 to 10 hold a five-column block at columns 5 to 9. Rows 5 and 10 flank it
                // with negative cells at columns 0 and 10.
                Level[5][0] = -510900;
                Level[5][5] = 110700;
                Level[5][6] = 110700;
                Level[5][7] = 110700;
                Level[5][8] = 110700;
                Level[5][9] = 110702;
                Level[5][10] = -510900;

                Level[6] = new int[15];
                // On row 6 the flanking negative cells sit at columns 4 and 10, directly against
                // the block, and use a value different from rows 5 and 10.
                Level[6][4] = -140900;
                Level[6][5] = 110700;
                Level[6][6] = 110700;
                Level[6][7] = 110702;
                Level[6][8] = 110700;
                Level[6][9] = 110700;
                Level[6][10] = -140900;

                Level[7] = new int[15];
                Level[7][5] = 110700;
                Level[7][6] = 110700;
                Level[7][7] = 110700;
                Level[7][8] = 110700;
                Level[7][9] = 110704;

                Level[8] = new int[15];
                Level[8][5] = 110700;
                Level[8][6] = 110703;
                Level[8][7] = 110700;
                Level[8][8] = 110706;
                Level[8][9] = 110716;

                Level[9] = new int[15];
                Level[9][5] = 110700;
                Level[9][6] = 110700;
                Level[9][7] = 110700;
                Level[9][8] = 110700;
                Level[9][9] = 110700;

                Level[10] = new int[15];
                Level[10][0] = -510900;
                Level[10][5] = 110700;
                Level[10][6] = 110700;
                Level[10][7] = 110700;
                Level[10][8] = 110700;
                Level[10][9] = 110700;
                Level[10][10] = -510900;

                // Rows 11 to 19 stay empty.
                Level[11] = new int[15];
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 188: rows 0 to 4 are full width. On rows 5 to 14, row r places a negative cell
            // at column 14 - r, with filled cells to its left. The filled part therefore shrinks
            // by one per row, from nine cells on row 5 to none on row 14.
            case 188:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 9f;
                isAimTouch_ = false;

                Level = new int[20][];

                // Rows 0 to 3 share one base value, and row 4 switches to another while staying
                // full width.
                Level[0] = new int[]{110520, 110500, 110500, 110500, 110500, 110500, 110520, 110500, 110500, 110500, 110502, 110500, 110500, 110500, 110500};
                Level[1] = new int[]{110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500, 110500};
                Level[2] = new int[]{110500, 110500, 110500, 110500, 110500, 110500, 110506, 110500, 110500, 110500, 110500, 110500, 110500, 110504, 110500};
                Level[3] = new int[]{110500, 110500, 110500, 110500, 110503, 110500, 110500, 110500, 110500, 110501, 110500, 110500, 110500, 110500, 110500};
                Level[4] = new int[]{2110500, 2110520, 2110500, 2110500, 2110500, 2110500, 2110500, 2110500, 2110500, 2110505, 2110500, 2110500, 2110500, 2110500, 2110500};
                // Row 5 is the only diagonal row with cells to the right of its negative cell.
                // Columns 10 to 14 hold values there, while later rows leave the right side zero.
                Level[5] = new int[]{2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, -110900, 110700, 110700, 110700, 110700, 110700};

                Level[6] = new int[15];
                Level[6][0] = 2110400;
                Level[6][1] = 2110400;
                Level[6][2] = 2110400;
                Level[6][3] = 2110400;
                Level[6][4] = 2110420;
                Level[6][5] = 2110400;
                Level[6][6] = 2110400;
                Level[6][7] = 2110400;
                // Worked check of the diagonal: for row 6, 14 - 6 = 8, so the negative cell lands
                // at column 8, after filled columns 0 to 7.
                Level[6][8] = -110900;

                Level[7] = new int[15];
                Level[7][0] = 2110400;
                Level[7][1] = 2110400;
                Level[7][2] = 2110400;
                Level[7][3] = 2110400;
                Level[7][4] = 2110400;
                Level[7][5] = 2110400;
                Level[7][6] = 2110400;
                Level[7][7] = -110900;

                Level[8] = new int[15];
                Level[8][0] = 2110400;
                Level[8][1] = 2110420;
                Level[8][2] = 2110400;
                Level[8][3] = 2110400;
                Level[8][4] = 2110400;
                Level[8][5] = 2110400;
                Level[8][6] = -110900;

                Level[9] = new int[15];
                Level[9][0] = 2110400;
                Level[9][1] = 2110400;
                Level[9][2] = 2110400;
                Level[9][3] = 2110400;
                Level[9][4] = 2110400;
                Level[9][5] = -110900;

                Level[10] = new int[15];
                Level[10][0] = 2110400;
                Level[10][1] = 2110400;
                Level[10][2] = 2110400;
                Level[10][3] = 2110400;
                Level[10][4] = -110900;

                Level[11] = new int[15];
                Level[11][0] = 2110420;
                Level[11][1] = 2110400;
                Level[11][2] = 2110400;
                Level[11][3] = -110900;

                Level[12] = new int[15];
                Level[12][0] = 2110400;
                Level[12][1] = 2110400;
                Level[12][2] = -110900;

                Level[13] = new int[15];
                Level[13][0] = 2110400;
                Level[13][1] = -110900;

                Level[14] = new int[15];
                // Row 14 ends the diagonal at column 0 (14 - 14), leaving no filled cell before
                // it.
                Level[14][0] = -110900;

                // Rows 15 to 19 stay empty.
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 189 gives three lives and leaves isAimTouch_ unassigned. Rows 0 to 7 are full
            // width. On rows 8 to 12, row r has negative cells at columns 7 - (r - 8) and 7 + (r -
            // 8), forming a V.
            case 189:
            {
                numOflife_ = 3;
                initialBallVelocityMult_ = 7.4f;
                Level = new int[20][];

                // Rows 0 to 2 and 5 to 7 share one base value, and rows 3 and 4 use another. All
                // eight rows are full width.
                Level[0] = new int[]{111100, 111120, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111120, 111100, 111100, 111100, 111100};
                Level[1] = new int[]{111100, 111100, 111103, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100};
                Level[2] = new int[]{111100, 111100, 111100, 111100, 111100, 111100, 111120, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100};
                Level[3] = new int[]{2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400};
                Level[4] = new int[]{2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110400, 2110420, 2110400, 2110400, 2110400, 2110400};
                Level[5] = new int[]{111100, 111100, 111120, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111102, 111100, 111100, 111100, 111106};
                Level[6] = new int[]{111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111100, 111115, 111100, 111100};

                Level[7] = new int[]{111100, 111100, 111100, 111100, 111114, 111120, 111100, 111113, 111100, 111105, 111100, 111100, 111100, 111100, 111100};
                // Row 8 is the V's tip: a single negative cell at column 7, with filled cells on
                // both sides.
                Level[8] = new int[]{110400, 110400, 110400, 110400, 110400, 110400, 110400, -110900, 110400, 110400, 110400, 110409, 110400, 110400, 110400};


                Level[9] = new int[15];
                Level[9][0] = 110400;
                Level[9][1] = 110400;
                Level[9][2] = 110401;
                Level[9][3] = 110400;
                Level[9][4] = 110404;
                Level[9][5] = 110400;
                // Row 9: r - 8 = 1, so the negative cells sit at columns 6 and 8, and column 7
                // between them stays zero.
                Level[9][6] = -110900;
                Level[9][8] = -110900;
                Level[9][9] = 110400;
                Level[9][10] = 110400;
                Level[9][11] = 110400;
                Level[9][12] = 110400;
                Level[9][13] = 110400;
                Level[9][14] = 110400;

                Level[10] = new int[15];
                Level[10][0] = 110400;
                Level[10][1] = 110410;
                Level[10][2] = 110400;
                Level[10][3] = 110400;
                Level[10][4] = 110400;
                Level[10][5] = -110900;
                Level[10][9] = -110900;
                Level[10][10] = 110400;
                Level[10][11] = 110400;
                Level[10][12] = 110400;
                Level[10][13] = 110400;
                Level[10][14] = 110400;

                Level[11] = new int[15];
                Level[11][0] = 110400;
                Level[11][1] = 110400;
                Level[11][2] = 110400;
                Level[11][3] = 110400;
                Level[11][4] = -110900;
                Level[11][10] = -110900;
                Level[11][11] = 110400;
                Level[11][12] = 110400;
                Level[11][13] = 110400;
                Level[11][14] = 110400;

                Level[12] = new int[15];
                Level[12][0] = 110400;
                Level[12][1] = 110400;
                Level[12][2] = 110406;
                // Row 12 opens the V widest, at columns 3 and 11 (7 minus and plus 4), leaving
                // columns 4 to 10 zero.
                Level[12][3] = -110900;
                Level[12][11] = -110900;
                Level[12][12] = 110409;
                Level[12][13] = 110409;
                Level[12][14] = 110406;

                // Rows 13 to 19 stay empty.
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Stage 190 is the only stage here with four lives. It alternates full-width bands on
            // rows 0 to 4, 6 to 7 and 9 to 11 with rows 5 and 8, which each hold a single negative
            // cell, at column 0 and at column 6.
            case 190:
            {
                numOflife_ = 4;
                initialBallVelocityMult_ = 7.6f;
                Level = new int[20][];

                Level[0] = new int[]{2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111320, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300};
                Level[1] = new int[]{2111320, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111320, 2111300};
                Level[2] = new int[]{2111300, 2111300, 2111300, 2111300, 2111320, 2111300, 2111300, 2111300, 2111300, 2111300, 2111312, 2111300, 2111300, 2111300, 2111300};
                Level[3] = new int[]{2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300};
                Level[4] = new int[]{2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300};

                Level[5] = new int[15];
                // A lone negative cell at column 0 separates the top band from the middle one. The
                // rest of the row stays zero.
                Level[5][0] = -910900;

                // The middle band on rows 6 and 7 is full width and uses a base value different
                // from the bands above and below.
                Level[6] = new int[]{2111000, 2111020, 2111000, 2111000, 2111003, 2111013, 2111020, 2111000, 2111000, 2111020, 2111002, 2111000, 2111000, 2111015, 2111000};
                Level[7] = new int[]{2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000, 2111000};

                Level[8] = new int[15];
                // The second separator uses the same value as row 5's but moves to column 6.
                Level[8][6] = -910900;

                // The bottom band on rows 9 to 11 uses the same base value as rows 0 to 4.
                Level[9] = new int[]{2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111301, 2111305, 2111300, 2111300, 2111300, 2111309, 2111300, 2111300};
                Level[10] = new int[]{2111300, 2111300, 2111300, 2111300, 2111304, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111300, 2111314, 2111300};
                Level[11] = new int[]{2111300, 2111300, 2111300, 2111300, 2111300, 2111306, 2111300, 2111300, 2111300, 2111300, 2111300, 2111306, 2111300, 2111300, 2111300};

                // Rows 12 to 19 stay empty.
                Level[12] = new int[15];
                Level[13] = new int[15];
                Level[14] = new int[15];
                Level[15] = new int[15];
                Level[16] = new int[15];
                Level[17] = new int[15];
                Level[18] = new int[15];
                Level[19] = new int[15];
            }
            break;
            // Numbers outside 181 to 190 assign nothing, so initLevel below sees Level, Rotation
            // and the other fields as the superclass left them.
            default:
                break;

        }
        // Runs after the switch for every stage number, so Level and Rotation must be set before
        // this point. It receives the same array objects this constructor built, because Java
        // passes array references.
        initLevel(Level, Rotation);
    }
}
