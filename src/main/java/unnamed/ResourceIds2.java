/*
 * Holds shared tables of integer ids and of small integer positions as public static fields that
 * other code reads directly, with no methods in between. Each int[] array lists its ids in
 * strictly ascending order, and no id repeats inside one array. The same id often recurs across
 * arrays at different slots. The index fields hold plain positions from 0 to 73, so each one only
 * works when read against an array long enough to contain that slot. Nothing here checks that
 * pairing: a mismatched index reads a different id or throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

// Styleable attribute id arrays and the attribute indexes within them.
public abstract class ResourceIds2{
/**
 * A position, not an id. 11 is the twelfth slot, so it only fits arrays with twelve or more
 * entries, such as attrArrayO (27) or attrArrayD2 (24). Reading attrArrayA, which has nine
 * entries, at this position would throw.
 */
public static int indexA = 11;
/**
 * Several fields share one value: indexA0, indexA3 and indexA5 all hold 4. Equal numbers do not
 * mean equal ids, since slot 4 of attrArrayK1 holds 2130969908 while slot 4 of attrArrayR0 holds
 * 2130969919.
 */
public static int indexA0 = 4;
/**
 * 31 is beyond the end of every array with 31 or fewer entries. Only attrArrayV0b (42),
 * attrArrayF6 (36) and attrArrayG9 (74) reach slot 31.
 */
public static int indexA1 = 31;
public static int indexA2 = 22;
public static int indexA3 = 4;
public static int indexA4 = 1;
public static int indexA5 = 4;
public static int indexA6 = 21;
public static int indexA7 = 2;
public static int indexA8 = 2;
public static int indexA9 = 9;
/**
 * Positions from 42 upward, like this 45, fit only attrArrayG9. It is the one array here with more
 * than 42 entries, and its 74 entries cover slots 0 to 73.
 */
public static int indexAa = 45;
public static int indexB = 12;
public static int indexB0 = 5;
public static int indexB1 = 32;
public static int indexB2 = 23;
public static int indexB3 = 5;
public static int indexB4 = 2;
public static int indexB6 = 22;
public static int indexB7 = 3;
public static int indexB8 = 3;
public static int indexB9 = 10;
public static int indexBa = 46;
public static int indexC = 13;
public static int indexC0 = 6;
public static int indexC1 = 33;
public static int indexC3 = 6;
public static int indexC4 = 3;
/**
 * Zero selects the first entry of whichever array it is paired with. That slot exists in every
 * array here, because none is empty, including the single-entry arrays such as attrArrayF3 and
 * attrArrayE9.
 */
public static int indexC5 = 0;
public static int indexC6 = 23;
public static int indexC7 = 4;
public static int indexC8 = 4;
public static int indexC9 = 12;
public static int indexCa = 47;
public static int indexD = 14;
public static int indexD0 = 7;
public static int indexD1 = 34;
public static int indexD2 = 0;
public static int indexD4 = 4;
public static int indexD5 = 1;
public static int indexD6 = 24;
public static int indexD7 = 5;
public static int indexD8 = 5;
public static int indexD9 = 14;
public static int indexDa = 48;
public static int indexE = 15;
public static int indexE0 = 8;
public static int indexE1 = 35;
public static int indexE2 = 1;
public static int indexE3 = 0;
public static int indexE4 = 5;
public static int indexE5 = 2;
public static int indexE6 = 25;
public static int indexE7 = 6;
public static int indexE8 = 6;
public static int indexEa = 49;
public static int indexF = 16;
public static int indexF0 = 9;
public static int indexF1 = 36;
public static int indexF3 = 1;
public static int indexF4 = 6;
public static int indexF5 = 3;
public static int indexF6 = 26;
public static int indexF7 = 7;
public static int indexF8 = 7;
public static int indexF9 = 0;
public static int indexFa = 50;
public static int indexG = 17;
public static int indexG0 = 10;
public static int indexG1 = 37;
public static int indexG2 = 0;
public static int indexG3 = 2;
public static int indexG4 = 7;
public static int indexG5 = 4;
public static int indexG6 = 27;
public static int indexG7 = 8;
public static int indexG8 = 8;
public static int indexGa = 51;
public static int indexH = 18;
public static int indexH0 = 11;
public static int indexH1 = 39;
public static int indexH2 = 2;
public static int indexH3 = 3;
public static int indexH4 = 11;
public static int indexH6 = 28;
public static int indexH7 = 9;
public static int indexH8 = 9;
public static int indexH9 = 0;
public static int indexHa = 52;
public static int indexI = 19;
public static int indexI0 = 12;
public static int indexI1 = 40;
public static int indexI2 = 3;
public static int indexI3 = 4;
public static int indexI4 = 12;
public static int indexI5 = 0;
/**
 * 31 again, so only the three arrays with at least 32 entries (attrArrayV0b, attrArrayF6,
 * attrArrayG9) can be read at this slot.
 */
public static int indexI6 = 31;
public static int indexI9 = 1;
public static int indexIa = 53;
public static int indexJ = 20;
public static int indexJ0 = 13;
public static int indexJ1 = 41;
public static int indexJ2 = 4;
public static int indexJ3 = 5;
public static int indexJ5 = 1;
public static int indexJ6 = 32;
public static int indexJ7 = 0;
public static int indexJ8 = 0;
public static int indexJ9 = 2;
public static int indexJa = 54;
public static int indexK = 21;
public static int indexK0 = 14;
public static int indexK2 = 5;
public static int indexK3 = 6;
public static int indexK4 = 0;
public static int indexK5 = 2;
public static int indexK6 = 33;
public static int indexK7 = 1;
public static int indexK9 = 3;
public static int indexKa = 55;
public static int indexL = 22;
public static int indexL0 = 15;
public static int indexL1 = 0;
public static int indexL2 = 6;
public static int indexL3 = 7;
public static int indexL4 = 1;
public static int indexL5 = 3;
public static int indexL6 = 34;
public static int indexL7 = 2;
public static int indexL8 = 0;
public static int indexL9 = 4;
public static int indexLa = 56;
public static int indexM = 23;
public static int indexM0 = 16;
public static int indexM1 = 1;
public static int indexM3 = 8;
public static int indexM4 = 2;
public static int indexM5 = 4;
public static int indexM6 = 35;
public static int indexM7 = 3;
public static int indexM8 = 1;
public static int indexM9 = 5;
public static int indexMa = 57;
public static int indexN = 24;
public static int indexN0 = 17;
public static int indexN1 = 2;
public static int indexN2 = 0;
public static int indexN3 = 9;
public static int indexN4 = 3;
public static int indexN5 = 5;
public static int indexN7 = 4;
public static int indexN8 = 2;
public static int indexN9 = 6;
public static int indexNa = 58;
public static int indexO = 25;
public static int indexO0 = 18;
public static int indexO1 = 3;
public static int indexO2 = 1;
public static int indexO3 = 10;
public static int indexO4 = 4;
public static int indexO5 = 6;
public static int indexO6 = 0;
public static int indexO7 = 5;
public static int indexO9 = 7;
public static int indexOa = 59;
public static int indexP = 26;
public static int indexP0 = 19;
public static int indexP1 = 4;
public static int indexP3 = 11;
public static int indexP4 = 6;
public static int indexP5 = 7;
public static int indexP7 = 6;
public static int indexP8 = 0;
public static int indexP9 = 8;
public static int indexPa = 60;
public static int indexQ0 = 20;
public static int indexQ1 = 5;
public static int indexQ2 = 0;
public static int indexQ3 = 12;
public static int indexQ4 = 7;
public static int indexQ5 = 8;
public static int indexQ6 = 0;
public static int indexQ7 = 9;
public static int indexQ8 = 1;
public static int indexQ9 = 9;
public static int indexQa = 61;
public static int indexR = 1;
public static int indexR0 = 21;
public static int indexR1 = 6;
public static int indexR2 = 1;
public static int indexR3 = 13;
public static int indexR4 = 8;
public static int indexR5 = 9;
public static int indexR6 = 1;
public static int indexR7 = 10;
public static int indexR8 = 2;
public static int indexR9 = 10;
/**
 * Like every value above 41, this 64 can only address attrArrayG9, where slot 64 lies inside its
 * 74 entries.
 */
public static int indexRa = 64;
public static int indexS = 2;
public static int indexS0 = 23;
public static int indexS2 = 2;
public static int indexS3 = 14;
public static int indexS4 = 9;
public static int indexS5 = 10;
public static int indexS8 = 3;
public static int indexS9 = 11;
public static int indexSa = 65;
public static int indexT = 3;
public static int indexT1 = 0;
public static int indexT2 = 3;
public static int indexT3 = 15;
public static int indexT4 = 10;
public static int indexT5 = 11;
public static int indexT6 = 0;
public static int indexT7 = 2;
public static int indexT8 = 4;
public static int indexT9 = 12;
public static int indexTa = 66;
public static int indexU = 4;
public static int indexU0 = 3;
public static int indexU1 = 1;
public static int indexU2 = 4;
public static int indexU3 = 16;
public static int indexU5 = 12;
public static int indexU7 = 3;
public static int indexU8 = 5;
public static int indexU9 = 13;
public static int indexUa = 67;
public static int indexV = 5;
public static int indexV1 = 2;
public static int indexV2 = 5;
public static int indexV3 = 19;
public static int indexV4 = 0;
public static int indexV5 = 13;
public static int indexV6 = 0;
public static int indexV7 = 4;
public static int indexV8 = 6;
public static int indexV9 = 14;
public static int indexVa = 68;
public static int indexW = 6;
public static int indexW0 = 0;
public static int indexW2 = 6;
public static int indexW3 = 20;
public static int indexW4 = 1;
public static int indexW5 = 14;
public static int indexW7 = 5;
public static int indexW8 = 7;
public static int indexW9 = 15;
public static int indexWa = 69;
public static int indexX = 7;
public static int indexX0 = 1;
public static int indexX1 = 0;
public static int indexX2 = 7;
public static int indexX3 = 21;
public static int indexX4 = 2;
public static int indexX5 = 15;
public static int indexX6 = 0;
public static int indexX7 = 6;
public static int indexX8 = 8;
public static int indexX9 = 16;
public static int indexXa = 70;
public static int indexY = 8;
public static int indexY0 = 3;
public static int indexY1 = 1;
public static int indexY2 = 8;
public static int indexY4 = 3;
public static int indexY6 = 1;
public static int indexY8 = 9;
public static int indexY9 = 17;
public static int indexYa = 71;
public static int indexZ0 = 4;
public static int indexZ2 = 9;
public static int indexZ3 = 0;
public static int indexZ5 = 0;
public static int indexZ6 = 2;
public static int indexZ7 = 0;
public static int indexZ8 = 10;
public static int indexZ9 = 18;
public static int indexZa = 72;
public static int indexa0 = 0;
public static int indexa1 = 5;
public static int indexa2 = 0;
public static int indexa3 = 10;
public static int indexa4 = 1;
public static int indexa5 = 0;
public static int indexa6 = 1;
public static int indexa7 = 3;
public static int indexa8 = 2;
public static int indexa9 = 11;
public static int indexaa = 19;
/**
 * 73 is the largest position any field here holds, and it is exactly the last slot of attrArrayG9,
 * whose length is 74. Removing even one entry from that array would make reads at this position
 * throw.
 */
public static int indexab = 73;
public static int indexb = 0;
public static int indexb0 = 1;
public static int indexb1 = 6;
public static int indexb2 = 1;
public static int indexb3 = 11;
public static int indexb4 = 2;
public static int indexb5 = 1;
public static int indexb6 = 2;
public static int indexb7 = 4;
public static int indexb8 = 3;
public static int indexb9 = 12;
public static int indexba = 20;
public static int indexc = 1;
public static int indexc0 = 2;
public static int indexc1 = 7;
public static int indexc2 = 2;
public static int indexc3 = 12;
public static int indexc4 = 3;
public static int indexc6 = 3;
public static int indexc7 = 5;
public static int indexc8 = 4;
public static int indexc9 = 13;
public static int indexca = 21;
public static int indexcb = 0;
public static int indexd = 2;
public static int indexd0 = 3;
public static int indexd1 = 8;
public static int indexd3 = 15;
public static int indexd5 = 0;
public static int indexd6 = 4;
public static int indexd7 = 6;
public static int indexd8 = 5;
public static int indexd9 = 14;
public static int indexda = 22;
public static int indexdb = 1;
public static int indexe = 3;
public static int indexe0 = 4;
public static int indexe1 = 9;
public static int indexe2 = 0;
public static int indexe3 = 16;
public static int indexe4 = 1;
public static int indexe5 = 1;
public static int indexe6 = 5;
public static int indexe7 = 7;
public static int indexe8 = 6;
public static int indexe9 = 15;
public static int indexea = 23;
public static int indexeb = 2;
public static int indexf = 4;
public static int indexf0 = 5;
public static int indexf1 = 10;
public static int indexf2 = 1;
public static int indexf4 = 2;
public static int indexf7 = 8;
public static int indexf8 = 7;
public static int indexf9 = 16;
public static int indexfa = 24;
public static int indexg = 5;
public static int indexg0 = 6;
public static int indexg1 = 11;
public static int indexg2 = 2;
public static int indexg3 = 0;
public static int indexg4 = 3;
public static int indexg5 = 0;
public static int indexg6 = 1;
public static int indexg7 = 9;
public static int indexg8 = 8;
public static int indexg9 = 17;
public static int indexga = 25;
public static int indexgb = 0;
public static int indexh = 6;
public static int indexh0 = 7;
public static int indexh1 = 12;
public static int indexh2 = 3;
public static int indexh4 = 4;
public static int indexh5 = 1;
public static int indexh6 = 2;
public static int indexh7 = 10;
public static int indexh8 = 9;
public static int indexh9 = 18;
public static int indexha = 26;
public static int indexhb = 1;
public static int indexi = 7;
public static int indexi0 = 8;
public static int indexi1 = 13;
public static int indexi2 = 4;
public static int indexi3 = 0;
public static int indexi4 = 5;
public static int indexi5 = 2;
public static int indexi6 = 3;
public static int indexi7 = 11;
public static int indexi8 = 10;
public static int indexi9 = 19;
public static int indexia = 27;
public static int indexib = 2;
public static int indexj = 8;
public static int indexj0 = 9;
public static int indexj1 = 14;
public static int indexj2 = 5;
public static int indexj3 = 1;
public static int indexj4 = 7;
public static int indexj5 = 3;
public static int indexj6 = 4;
public static int indexj7 = 12;
public static int indexj8 = 11;
public static int indexj9 = 20;
public static int indexja = 28;
public static int indexjb = 3;
public static int indexk0 = 10;
public static int indexk1 = 15;
public static int indexk2 = 6;
public static int indexk4 = 8;
public static int indexk5 = 4;
public static int indexk6 = 5;
public static int indexk8 = 12;
public static int indexk9 = 21;
public static int indexka = 29;
public static int indexkb = 4;
public static int indexl = 0;
public static int indexl0 = 11;
public static int indexl1 = 16;
public static int indexl2 = 7;
public static int indexl3 = 0;
public static int indexl4 = 9;
public static int indexl5 = 5;
public static int indexl6 = 6;
public static int indexl7 = 0;
public static int indexl8 = 13;
public static int indexl9 = 22;
public static int indexla = 30;
public static int indexlb = 5;
public static int indexm = 1;
public static int indexm0 = 12;
public static int indexm1 = 17;
public static int indexm2 = 8;
public static int indexm3 = 1;
public static int indexm4 = 10;
public static int indexm5 = 6;
public static int indexm6 = 7;
public static int indexm7 = 3;
public static int indexm8 = 14;
public static int indexm9 = 23;
public static int indexma = 31;
public static int indexmb = 6;
public static int indexn = 2;
public static int indexn0 = 13;
public static int indexn1 = 18;
public static int indexn2 = 9;
public static int indexn3 = 2;
public static int indexn6 = 8;
public static int indexn7 = 4;
public static int indexn8 = 15;
public static int indexn9 = 24;
public static int indexna = 32;
public static int indexnb = 7;
public static int indexo0 = 14;
public static int indexo1 = 19;
public static int indexo2 = 10;
public static int indexo4 = 0;
public static int indexo5 = 0;
public static int indexo6 = 9;
public static int indexo7 = 7;
public static int indexo8 = 16;
public static int indexo9 = 25;
public static int indexoa = 33;
public static int indexp = 0;
public static int indexp0 = 15;
public static int indexp1 = 20;
public static int indexp2 = 11;
public static int indexp3 = 3;
public static int indexp4 = 1;
public static int indexp5 = 1;
public static int indexp6 = 10;
public static int indexp7 = 8;
public static int indexp8 = 17;
public static int indexp9 = 26;
public static int indexpa = 34;
public static int indexq = 1;
public static int indexq0 = 16;
public static int indexq1 = 21;
public static int indexq2 = 12;
public static int indexq3 = 4;
public static int indexq4 = 2;
public static int indexq5 = 2;
public static int indexq6 = 11;
public static int indexq7 = 9;
public static int indexq8 = 18;
public static int indexqa = 35;
public static int indexr = 2;
public static int indexr1 = 22;
public static int indexr2 = 13;
public static int indexr3 = 5;
public static int indexr4 = 3;
public static int indexr6 = 12;
public static int indexr7 = 10;
public static int indexr8 = 19;
public static int indexr9 = 0;
public static int indexra = 36;
public static int indexs = 3;
public static int indexs0 = 0;
public static int indexs1 = 23;
public static int indexs2 = 14;
public static int indexs4 = 4;
public static int indexs5 = 0;
public static int indexs6 = 13;
public static int indexs7 = 11;
public static int indexs8 = 20;
public static int indexs9 = 1;
public static int indexsa = 37;
public static int indext = 4;
public static int indext0 = 1;
public static int indext1 = 24;
public static int indext2 = 15;
public static int indext3 = 0;
public static int indext4 = 5;
public static int indext5 = 1;
public static int indext6 = 14;
public static int indext7 = 16;
public static int indext8 = 21;
public static int indext9 = 2;
public static int indexta = 38;
public static int indexu = 5;
public static int indexu0 = 2;
public static int indexu1 = 25;
public static int indexu2 = 16;
public static int indexu3 = 1;
public static int indexu4 = 6;
public static int indexu5 = 2;
public static int indexu6 = 15;
public static int indexu7 = 17;
public static int indexu8 = 22;
public static int indexu9 = 3;
public static int indexua = 39;
public static int indexv = 6;
public static int indexv1 = 26;
public static int indexv2 = 17;
public static int indexv4 = 7;
public static int indexv6 = 16;
/**
 * 24 needs at least 25 entries. attrArrayV0 and attrArrayD2 hold exactly 24, so slot 24 is one
 * past their end, while attrArrayY7 (25) just fits.
 */
public static int indexv7 = 24;
public static int indexv8 = 23;
public static int indexv9 = 4;
public static int indexva = 40;
public static int indexw = 7;
public static int indexw0 = 0;
public static int indexw1 = 27;
public static int indexw2 = 18;
public static int indexw3 = 0;
public static int indexw4 = 8;
public static int indexw5 = 0;
public static int indexw6 = 17;
/**
 * 27 needs at least 28 entries. attrArrayK7 (29), attrArrayV0b, attrArrayF6 and attrArrayG9
 * qualify. attrArrayO and attrArrayO8, with 27 entries each, stop at slot 26.
 */
public static int indexw7 = 27;
public static int indexw8 = 24;
public static int indexw9 = 5;
public static int indexwa = 41;
public static int indexx = 8;
public static int indexx0 = 1;
public static int indexx1 = 28;
public static int indexx2 = 19;
public static int indexx3 = 1;
public static int indexx4 = 9;
public static int indexx5 = 1;
public static int indexx6 = 18;
public static int indexx9 = 6;
public static int indexxa = 42;
public static int indexy = 9;
public static int indexy0 = 2;
public static int indexy1 = 29;
public static int indexy2 = 20;
public static int indexy3 = 2;
public static int indexy5 = 2;
public static int indexy6 = 19;
public static int indexy7 = 0;
public static int indexy8 = 0;
public static int indexy9 = 7;
public static int indexya = 43;
public static int indexz = 10;
public static int indexz0 = 3;
public static int indexz1 = 30;
public static int indexz2 = 21;
public static int indexz3 = 3;
public static int indexz4 = 0;
public static int indexz5 = 3;
public static int indexz6 = 20;
public static int indexz7 = 1;
public static int indexz8 = 1;
public static int indexz9 = 8;
public static int indexza = 44;
/**
 * Nine ids, slots 0 to 8. 2130969136 sits at slot 3 here but at slot 2 in attrArrayZ and slot 1 in
 * attrArrayF2, so a position found for one array cannot be reused for another.
 */
public static int[] attrArrayA = new int[]{
	16842964, 16843919, 16844096, 2130969136, 2130969173, 2130969474, 2130969475, 2130969476, 
	2130970065,
};
/**
 * Three consecutive ids, so only slots 0 to 2 are valid. An index of 3 or more, such as indexC4,
 * does not fit here.
 */
public static int[] attrArrayK = new int[]{
	2130969465, 2130969466, 2130969467,
};
/**
 * 27 ids, slots 0 to 26. The values ascend but are not contiguous (2130968649 is followed by
 * 2130968663), so a slot cannot be computed by subtracting the first entry from an id.
 */
public static int[] attrArrayO = new int[]{
	2130968649, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 
	2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 
	2130968688, 2130968689, 2130969304, 2130969305, 2130969383, 2130969575, 2130969582, 2130969723, 
	2130969726, 2130970321, 2130970322,
};
/**
 * Nine ids, slots 0 to 8. The one value below 2130000000 comes first, keeping the ascending order.
 */
public static int[] attrArrayQ = new int[]{
	16843065, 2130969291, 2130969329, 2130969608, 2130969931, 2130969933, 2130970291, 2130970294, 
	2130970299,
};
/**
 * 17 ids, slots 0 to 16. 2130969738, 2130969740 and 2130969741 sit at slots 13 to 15 here, at 17
 * to 19 in attrArrayV0 and at 3 to 5 in attrArrayO3.
 */
public static int[] attrArrayZ = new int[]{
	2130968621, 2130968671, 2130969136, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 
	2130969198, 2130969199, 2130969295, 2130969603, 2130969676, 2130969738, 2130969740, 2130969741, 
	2130969859,
};
/**
 * Five ids, slots 0 to 4. The last two, 2130969911 and 2130969919, are the same pair that makes up
 * attrArrayC5.
 */
public static int[] attrArrayR0 = new int[]{
	16843072, 2130968985, 2130969348, 2130969911, 2130969919,
};
/**
 * 24 ids, slots 0 to 23. The first five entries match the first five of attrArrayS7, so slots 0 to
 * 4 read the same ids in both arrays, and the arrays differ from slot 5 on.
 */
public static int[] attrArrayV0 = new int[]{
	16843039, 16843040, 16843840, 2130968671, 2130968699, 2130968700, 2130968701, 2130968702, 
	2130968703, 2130968705, 2130968706, 2130968707, 2130968708, 2130969278, 2130969522, 2130969523, 
	2130969524, 2130969738, 2130969740, 2130969741, 2130969745, 2130969911, 2130969919, 2130969930,
};
/**
 * 13 ids, slots 0 to 12. 2130969004 is at slot 10 here but at slot 3 in attrArrayI7, because that
 * array also carries 2130969003 and 2130969006, which this one lacks.
 */
public static int[] attrArrayT0 = new int[]{
	16843071, 16843072, 2130968784, 2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 
	2130969001, 2130969002, 2130969004, 2130969005, 2130969007,
};
/**
 * 42 ids, slots 0 to 41, the second-longest array after attrArrayG9. Only indexes up to 41 can
 * address it.
 */
public static int[] attrArrayV0b = new int[]{
	16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968858, 
	2130968859, 2130968863, 2130968864, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 
	2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968882, 2130968883, 2130968884, 
	2130968886, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 
	2130969159, 2130969292, 2130969308, 2130969312, 2130969870, 2130969911, 2130969919, 2130969938, 
	2130970177, 2130970192,
};
/**
 * Seven ids, slots 0 to 6. 2130969908 and 2130969963 sit here at slots 4 and 6, and in attrArrayY3
 * at slots 2 and 3.
 */
public static int[] attrArrayK1 = new int[]{
	2130968857, 2130968878, 2130968879, 2130968880, 2130969908, 2130969962, 2130969963,
};
public static int[] attrArrayS1 = new int[]{
	2130969330, 2130969332, 2130969333,
};
/**
 * Two ids, so only indexes 0 and 1 fit.
 */
public static int[] attrArrayW1 = new int[]{
	2130968898, 2130968901,
};
/**
 * Three ids. 2130969553 at slot 1 here is the sole entry of attrArrayN6, where it sits at slot 0.
 */
public static int[] attrArrayZ1 = new int[]{
	2130968899, 2130969553, 2130969909,
};
/**
 * 24 ids, slots 0 to 23. The gaps between values vary widely, so order is the only structure a
 * slot can rely on.
 */
public static int[] attrArrayD2 = new int[]{
	2130968913, 2130968914, 2130968915, 2130969008, 2130969175, 2130969176, 2130969177, 2130969178, 
	2130969179, 2130969180, 2130969181, 2130969182, 2130969192, 2130969259, 2130969581, 2130969891, 
	2130969893, 2130970066, 2130970225, 2130970227, 2130970228, 2130970235, 2130970238, 2130970277,
};
public static int[] attrArrayC2 = new int[]{
	2130969395, 2130969396,
};
/**
 * Seven ids, slots 0 to 6. 2130969136 sits at slot 1.
 */
public static int[] attrArrayF2 = new int[]{
	2130968912, 2130969136, 2130969183, 2130969184, 2130969292, 2130969938, 2130969951,
};
/**
 * Two ids. Slot 0 holds the same id that attrArrayF3 holds as its only entry.
 */
public static int[] attrArrayM2 = new int[]{
	2130968697, 2130968698,
};
/**
 * 17 ids, slots 0 to 16, the same length as attrArrayZ, although the two arrays hold different
 * ids.
 */
public static int[] attrArrayP2 = new int[]{
	16842766, 2130968671, 2130968672, 2130968712, 2130969136, 2130969159, 2130969200, 2130969201, 
	2130969292, 2130969306, 2130969577, 2130969791, 2130969870, 2130969911, 2130969919, 2130969938, 
	2130970315,
};
/**
 * A single id, so index 0 is the only position that reads it without throwing.
 */
public static int[] attrArrayF3 = new int[]{
	2130968697,
};
public static int[] attrArrayH3 = new int[]{
	2130969365, 2130969479,
};
/**
 * Three ids, slots 0 to 2.
 */
public static int[] attrArrayK3 = new int[]{
	16843017, 16843264, 2130969261,
};
/**
 * Eight ids, slots 0 to 7. Its first three entries, 2130969522 to 2130969524, also appear in
 * attrArrayV0 at slots 14 to 16.
 */
public static int[] attrArrayO3 = new int[]{
	2130969522, 2130969523, 2130969524, 2130969738, 2130969740, 2130969741, 2130969743, 2130969745,
};
public static int[] attrArrayS3 = new int[]{
	2130969327, 2130969331,
};
/**
 * Seven ids, slots 0 to 6.
 */
public static int[] attrArrayV3 = new int[]{
	16843296, 16843916, 2130969119, 2130969957, 2130969958, 2130969959, 2130969960,
};
/**
 * 22 ids, slots 0 to 21. 16843191 to 16843194 sit at slots 1 to 4 here and at slots 0 to 3 in
 * attrArrayN4.
 */
public static int[] attrArrayD3 = new int[]{
	16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 
	2130969019, 2130969136, 2130969307, 2130969309, 2130969310, 2130969311, 2130969313, 2130969314, 
	2130969870, 2130969911, 2130969919, 2130970067, 2130970068, 2130970276,
};
/**
 * Four ids, slots 0 to 3.
 */
public static int[] attrArrayY3 = new int[]{
	16842766, 2130968856, 2130969908, 2130969963,
};
/**
 * Eleven ids, slots 0 to 10.
 */
public static int[] attrArrayD4 = new int[]{
	16843277, 2130968671, 2130969064, 2130969065, 2130969066, 2130969067, 2130969682, 2130969812, 
	2130970348, 2130970349, 2130970350,
};
/**
 * Ten ids, slots 0 to 9.
 */
public static int[] attrArrayN4 = new int[]{
	16843191, 16843192, 16843193, 16843194, 2130969345, 2130969358, 2130969359, 2130969366, 
	2130969367, 2130969372,
};
/**
 * 13 ids, slots 0 to 12.
 */
public static int[] attrArrayY4 = new int[]{
	16843237, 2130968787, 2130968858, 2130968860, 2130968861, 2130968862, 2130968863, 2130969870, 
	2130969911, 2130969919, 2130970058, 2130970067, 2130970068,
};
/**
 * Eleven ids, slots 0 to 10. Both ids of attrArrayZ4 appear here, at slots 5 and 10, and
 * 2130970317 is also the single entry of attrArrayI8.
 */
public static int[] attrArrayJ4 = new int[]{
	16843015, 2130968772, 2130968774, 2130968776, 2130968777, 2130968782, 2130968850, 2130968865, 
	2130969161, 2130969168, 2130970317,
};
/**
 * Five ids, slots 0 to 4.
 */
public static int[] attrArrayU4 = new int[]{
	2130969087, 2130969092, 2130969093, 2130969095, 2130969385,
};
public static int[] attrArrayZ4 = new int[]{
	2130968782, 2130970317,
};
/**
 * Two ids, 2130969911 and 2130969919. The same pair closes attrArrayR0, attrArrayY5, attrArrayS7
 * and attrArrayX8.
 */
public static int[] attrArrayC5 = new int[]{
	2130969911, 2130969919,
};
/**
 * Seven ids, slots 0 to 6, split into a run of four consecutive values and a run of three.
 */
public static int[] attrArrayF5 = new int[]{
	2130970201, 2130970202, 2130970203, 2130970204, 2130970295, 2130970296, 2130970297,
};
/**
 * Three ids. The array differs from attrArrayR5 only at slot 0, so slots 1 and 2 read identical
 * ids in both.
 */
public static int[] attrArrayN5 = new int[]{
	16843958, 16844159, 2130969478,
};
public static int[] attrArrayR5 = new int[]{
	16842804, 16844159, 2130969478,
};
/**
 * Five ids, slots 0 to 4.
 */
public static int[] attrArrayV5 = new int[]{
	2130969498, 2130969500, 2130969676, 2130970077, 2130970226,
};
/**
 * Five ids. It contains 2130969911 at slot 4 but not 2130969919, unlike the arrays that end with
 * that pair.
 */
public static int[] attrArrayB5 = new int[]{
	16843093, 16843097, 16843173, 2130969521, 2130969911,
};
/**
 * 16 ids, slots 0 to 15.
 */
public static int[] attrArrayH5 = new int[]{
	2130968615, 2130968671, 2130969136, 2130969343, 2130969344, 2130969350, 2130969351, 2130969355, 
	2130969356, 2130969357, 2130969369, 2130969370, 2130969371, 2130969372, 2130969382, 2130969602,
};
/**
 * Eight ids, slots 0 to 7, ending with 2130969911 and 2130969919 at slots 6 and 7.
 */
public static int[] attrArrayY5 = new int[]{
	2130969285, 2130969353, 2130969604, 2130969738, 2130969743, 2130969745, 2130969911, 2130969919,
};
/**
 * 36 ids, slots 0 to 35, the third-longest array. Slot 31 is the highest slot that indexI6 or
 * indexA1 can reach here with room to spare.
 */
public static int[] attrArrayF6 = new int[]{
	16842931, 16842964, 16842973, 16843039, 2130968715, 2130969092, 2130969093, 2130969117, 
	2130969136, 2130969285, 2130969344, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 
	2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 
	2130969368, 2130969370, 2130969372, 2130969373, 2130969602, 2130969911, 2130969919, 2130970071, 
	2130970072, 2130970073, 2130970074, 2130970285,
};
/**
 * A single id, so only index 0 fits.
 */
public static int[] attrArrayN6 = new int[]{
	2130969553,
};
public static int[] attrArrayP6 = new int[]{
	2130969611, 2130970320,
};
public static int[] attrArrayS6 = new int[]{
	2130969335,
};
public static int[] attrArrayU6 = new int[]{
	2130968704,
};
/**
 * 13 ids, slots 0 to 12.
 */
public static int[] attrArrayW6 = new int[]{
	16842804, 16843087, 16843088, 2130968671, 2130969069, 2130969072, 2130969136, 2130969260, 
	2130969293, 2130969676, 2130970067, 2130970068, 2130970224,
};
/**
 * 29 ids, slots 0 to 28.
 */
public static int[] attrArrayK7 = new int[]{
	16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 
	2130968635, 2130968653, 2130968661, 2130968671, 2130968902, 2130968984, 2130969071, 2130969280, 
	2130969285, 2130969293, 2130969315, 2130969387, 2130969806, 2130969807, 2130969899, 2130969900, 
	2130969901, 2130970075, 2130970086, 2130970316, 2130970329,
};
/**
 * Ten ids drawn from 2130969014 to 2130969024, with 2130969019 left out. Slot 5 therefore holds
 * 2130969020, not 2130969019.
 */
public static int[] attrArrayX7 = new int[]{
	2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 
	2130969023, 2130969024,
};
/**
 * Eleven ids, slots 0 to 10. Slots 0 to 6 hold seven consecutive values from 2130969001.
 */
public static int[] attrArrayI7 = new int[]{
	2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969911, 
	2130969919, 2130970067, 2130970068,
};
/**
 * Eight ids, slots 0 to 7.
 */
public static int[] attrArrayS7 = new int[]{
	16843039, 16843040, 16843840, 2130968671, 2130968699, 2130969013, 2130969911, 2130969919,
};
/**
 * 25 ids, slots 0 to 24, so slot 24 is the last one readable.
 */
public static int[] attrArrayY7 = new int[]{
	16842766, 16842788, 16843078, 16843486, 16843487, 2130969283, 2130969284, 2130969380, 
	2130969381, 2130969612, 2130970199, 2130970200, 2130970205, 2130970206, 2130970207, 2130970211, 
	2130970212, 2130970213, 2130970217, 2130970218, 2130970219, 2130970291, 2130970292, 2130970293, 
	2130970298,
};
/**
 * Ten ids, slots 0 to 9.
 */
public static int[] attrArrayX8 = new int[]{
	16843039, 2130968613, 2130968638, 2130968668, 2130968671, 2130968672, 2130969136, 2130969573, 
	2130969911, 2130969919,
};
public static int[] attrArrayI8 = new int[]{
	2130970317,
};
/**
 * Three ids, slots 0 to 2.
 */
public static int[] attrArrayK8 = new int[]{
	16842754, 16842994, 16843087,
};
/**
 * 27 ids running from 2130970098 to 2130970126 with 2130970120 and 2130970123 absent. From slot 22
 * on, the entries sit one or two below their consecutive position: slot 22 holds 2130970121.
 */
public static int[] attrArrayO8 = new int[]{
	2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 
	2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 
	2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970121, 2130970122, 
	2130970124, 2130970125, 2130970126,
};
/**
 * 16 ids, slots 0 to 15.
 */
public static int[] attrArrayQ9 = new int[]{
	16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 
	16843107, 16843108, 16843692, 16844165, 2130969248, 2130969257, 2130970132, 2130970187,
};
public static int[] attrArrayE9 = new int[]{
	2130970182,
};
/**
 * 74 ids, slots 0 to 73, the longest array here and the only one that index values from 42 to 73
 * can address.
 */
public static int[] attrArrayG9 = new int[]{
	16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968720, 
	2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 
	2130968729, 2130968730, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 
	2130969049, 2130969050, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 
	2130969155, 2130969156, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 
	2130969169, 2130969170, 2130969174, 2130969287, 2130969288, 2130969289, 2130969290, 2130969298, 
	2130969299, 2130969300, 2130969301, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 
	2130969765, 2130969766, 2130969767, 2130969787, 2130969788, 2130969789, 2130969911, 2130969919, 
	2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970083, 
	2130970084, 2130970085,
};
/**
 * Three ids, slots 0 to 2.
 */
public static int[] attrArrayBb = new int[]{
	16842804, 2130969157, 2130969158,
};
/**
 * Eight ids, slots 0 to 7. Seven of them are below 2130000000, with 2130968671 alone at slot 7.
 */
public static int[] attrArrayFb = new int[]{
	16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671,
};
}
