// Dots and Boxes on 4x4 boxes, state kept as GameState holds it. The page sets computer; when
// true, player 2 is the computer, whose moves come from Android.playAI.
var SIZE = 60, PAD = 20, COLOURS = ['#ddd', '#1e6fd9', '#d9411e'], TINTS = ['#fff', '#bcd4f5', '#f5c6bc'];
var names = computer ? ['You', 'Computer'] : ['Player 1', 'Player 2'];
var gameArr, playerStat, rowArr, colArr, player, freeTurn, counter, drawnBy;

function resetAll() {
	gameArr = fill(16);
	playerStat = fill(16);
	rowArr = fill(20);
	colArr = fill(20);
	player = 1;
	freeTurn = false;
	counter = 0;
	drawnBy = {};
	draw();
}

function fill(n) {
	var a = [];
	while (a.length < n)
		a.push(0);
	return a;
}

// "r<row 1-5><col 1-4>" or "c<row 1-4><col 1-5>"; the boxes beside the line each get a side.
function play(move) {
	var row = move.charAt(1) - 1, col = move.charAt(2) - 1, boxes = [], lines, i;
	if (move.charAt(0) == 'r') {
		lines = rowArr;
		i = row * 4 + col;
		if (row > 0)
			boxes.push(i - 4);
		if (row < 4)
			boxes.push(i);
	} else {
		lines = colArr;
		i = row * 5 + col;
		if (col > 0)
			boxes.push(row * 4 + col - 1);
		if (col < 4)
			boxes.push(row * 4 + col);
	}
	if (lines[i]) {
		Android.showToast('That line is already drawn');
		return;
	}
	lines[i] = 1;
	drawnBy[move] = player;
	counter++;
	freeTurn = false;
	boxes.forEach(function (b) {
		if (++gameArr[b] == 4) {
			playerStat[b] = player;
			freeTurn = true;
		}
	});
	if (!freeTurn)
		player = 3 - player;
	draw();
	if (playerStat.indexOf(0) < 0)
		Android.showAndroidDialog(result());
	else if (computer && player == 2)
		setTimeout(function () {
			var move = Android.playAI(JSON.stringify(gameArr), JSON.stringify(playerStat),
					JSON.stringify(rowArr), JSON.stringify(colArr), JSON.stringify(player),
					JSON.stringify(freeTurn), JSON.stringify(counter));
			if (move)
				play(move);
		}, 300);
}

function score(p) {
	return playerStat.filter(function (s) { return s == p; }).length;
}

function result() {
	var one = score(1), two = score(2);
	return (one == two ? 'A draw' : names[one > two ? 0 : 1] + ' won') + ' '
			+ Math.max(one, two) + ' to ' + Math.min(one, two);
}

function line(move, x, y, w, h) {
	return '<rect id="' + move + '" x="' + x + '" y="' + y + '" width="' + w + '" height="'
			+ h + '" fill="' + COLOURS[drawnBy[move] || 0] + '"/>';
}

function draw() {
	var svg = '', r, c;
	for (r = 0; r < 4; r++)
		for (c = 0; c < 4; c++)
			svg += '<rect x="' + (PAD + c * SIZE) + '" y="' + (PAD + r * SIZE) + '" width="'
					+ SIZE + '" height="' + SIZE + '" fill="' + TINTS[playerStat[r * 4 + c]] + '"/>';
	for (r = 0; r < 5; r++)
		for (c = 0; c < 5; c++) {
			if (c < 4)
				svg += line('r' + (r + 1) + (c + 1), PAD + c * SIZE, PAD + r * SIZE - 5, SIZE, 10);
			if (r < 4)
				svg += line('c' + (r + 1) + (c + 1), PAD + c * SIZE - 5, PAD + r * SIZE, 10, SIZE);
		}
	for (r = 0; r < 5; r++)
		for (c = 0; c < 5; c++)
			svg += '<circle cx="' + (PAD + c * SIZE) + '" cy="' + (PAD + r * SIZE) + '" r="6" fill="#333"/>';
	document.getElementById('board').innerHTML = svg;
	document.getElementById('score').textContent = names[0] + ': ' + score(1) + ', '
			+ names[1] + ': ' + score(2) + '. Turn: ' + names[player - 1];
}

function clicked(event) {
	if (/^[rc]\d\d$/.test(event.target.id) && !(computer && player == 2))
		play(event.target.id);
}
